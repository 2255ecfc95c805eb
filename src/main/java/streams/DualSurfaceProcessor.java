package streams;

import java.util.ArrayList;

/** Draws two cameras' streams into the outputs it is given; it keeps them (drawing is a renderer's). */
public class DualSurfaceProcessor {
  public final ArrayList outputs = new ArrayList();

  public void onOutputSurface(processing.SurfaceOutput output) {
    outputs.add(output);
  }
}
