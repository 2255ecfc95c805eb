/*
 * Checked exception wrapping the error that made CameraFactory's constructor fail.
 */
package cameracore;

public class InitializationException extends Exception {
  public InitializationException(Throwable cause) {
    super(cause);
  }
}
