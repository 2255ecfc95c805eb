/*
 * Checks that ObjectBag.addCameras adds, in order, the cameras a CameraFactory lists from
 * Robolectric's shadow camera manager, logging each one. It also checks that a failed lookup keeps
 * the cameras added before it.
 */
package app.pipeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.camera2.CameraManager;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowLog;

/** The camera repository keeps the cameras a factory lists. */
@RunWith(RobolectricTestRunner.class)
public class CameraRepositoryTest {
  ShadowCameraManager cameras;

  /**
   * Runs before each test, so every test starts with cameras "0" and "1" registered with default
   * characteristics.
   */
  @Before
  public void addTwoCameras() {
    cameras = shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager.class));
    cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
    cameras.addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
  }

  /**
   * Reads back the cameraId of each entry getCameraIds returns, in that order.
   */
  static ArrayList ids(ObjectBag repository) {
    ArrayList ids = new ArrayList();
    for (Object camera : repository.getCameraIds()) {
      ids.add(((cameraimpl.CameraInternal) camera).cameraId);
    }
    return ids;
  }

  @Test
  public void addCamerasKeepsEachCameraInOrder() throws Exception {
    ObjectBag repository = new ObjectBag();
    repository.addCameras(new camerainterop.CameraFactory(RuntimeEnvironment.getApplication()));
    assertEquals(Arrays.asList("0", "1"), ids(repository));
    ArrayList logged = new ArrayList();
    // Only messages logged under the CameraRepository tag are compared.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CameraRepository")) {
      logged.add(item.msg);
    }
    assertEquals(Arrays.asList("Added camera: 0", "Added camera: 1"), logged);
  }

  @Test
  public void lookupFailureKeepsCamerasAddedBefore() throws Exception {
    // The factory is made while both cameras exist, and camera 1 is removed only afterwards. The
    // bag is expected to throw while handling camera 1, after camera 0 is already added.
    camerainterop.CameraFactory factory = new camerainterop.CameraFactory(RuntimeEnvironment.getApplication());
    cameras.removeCamera("1");
    ObjectBag repository = new ObjectBag();
    assertThrows(cameracore.InitializationException.class, () -> repository.addCameras(factory));
    assertEquals(Arrays.asList("0"), ids(repository));
  }
}
