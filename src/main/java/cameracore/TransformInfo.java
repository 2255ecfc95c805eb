package cameracore;

import android.graphics.Rect;
import android.util.Size;

/** How a stream's frames are placed: size, crop, rotation, mirroring and the camera, if any. */
public class TransformInfo {
  public final Size size;
  public final Rect cropRect;
  public final cameraimpl.CameraInternal camera;
  public final int rotationDegrees;
  public final boolean mirroring;

  public TransformInfo(Size size, Rect cropRect, cameraimpl.CameraInternal camera, int rotationDegrees, boolean mirroring) {
    this.size = size;
    this.cropRect = cropRect;
    this.camera = camera;
    this.rotationDegrees = rotationDegrees;
    this.mirroring = mirroring;
  }
}
