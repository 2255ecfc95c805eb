package cameraimpl;

import android.hardware.camera2.CameraCharacteristics;

/** A camera of the device, with its characteristics. */
public class CameraInternal {
  public final String cameraId;
  public final CameraCharacteristics characteristics;

  public CameraInternal(String cameraId, CameraCharacteristics characteristics) {
    this.cameraId = cameraId;
    this.characteristics = characteristics;
  }
}
