package processing;

import android.view.Surface;

/** A consumer's surface to draw into, with the format and the transforms of both streams. */
public class SurfaceOutput {
  public final Surface surface;
  public final int format;
  public final cameracore.TransformInfo sourceTransform;
  public final cameracore.TransformInfo targetTransform;

  public SurfaceOutput(Surface surface, int format, cameracore.TransformInfo sourceTransform, cameracore.TransformInfo targetTransform) {
    this.surface = surface;
    this.format = format;
    this.sourceTransform = sourceTransform;
    this.targetTransform = targetTransform;
  }
}
