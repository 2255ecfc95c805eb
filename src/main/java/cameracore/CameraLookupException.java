/*
 * Checked exception wrapping the error that made CameraFactory.getCamera fail.
 */
package cameracore;

public class CameraLookupException extends Exception {
  public CameraLookupException(Throwable cause) {
    super(cause);
  }
}
