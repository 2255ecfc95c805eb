/*
 * Gets the CameraManager system service and takes a snapshot of its camera ids at construction. It
 * builds a CameraInternal for each requested id from that id's characteristics. Access failures
 * become checked exceptions: InitializationException while listing and CameraLookupException while
 * looking up a camera.
 */
package camerainterop;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import java.util.Arrays;
import java.util.List;

/** Lists and opens the cameras of Android's CameraManager. */
public class CameraFactory {
  public final CameraManager manager;
  /** The manager's camera ids when the factory was made. */
  public final List availableCameraIds;

  public CameraFactory(Context context) throws cameracore.InitializationException {
    manager = context.getSystemService(CameraManager.class);
    try {
      availableCameraIds = Arrays.asList(manager.getCameraIdList());
    } catch (CameraAccessException e) {
      throw new cameracore.InitializationException(e);
    }
  }

  /**
   * Any id is accepted, listed or not; the manager throws IllegalArgumentException for an unknown
   * id, and that surfaces as CameraLookupException.
   */
  public cameraimpl.CameraInternal getCamera(String cameraId) throws cameracore.CameraLookupException {
    try {
      return new cameraimpl.CameraInternal(cameraId, manager.getCameraCharacteristics(cameraId));
    } catch (CameraAccessException | IllegalArgumentException e) {
      throw new cameracore.CameraLookupException(e);
    }
  }
}
