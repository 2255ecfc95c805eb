package outputs;

import android.graphics.Rect;

/** How a stream is output: the crop, rotation, mirroring and format. */
public class OutConfig {
  public final Rect cropRect;
  public final int rotationDegrees;
  public final boolean mirroring;
  public final int format;

  public OutConfig(Rect cropRect, int rotationDegrees, boolean mirroring, int format) {
    this.cropRect = cropRect;
    this.rotationDegrees = rotationDegrees;
    this.mirroring = mirroring;
    this.format = format;
  }
}
