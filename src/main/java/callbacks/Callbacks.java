/*
 * Combines several capture callbacks into one new CaptureCallback whose list holds them in
 * argument order.
 */
package callbacks;

import java.util.Arrays;

public final class Callbacks {
  public static cameraimpl.CaptureCallback combine(cameraimpl.CaptureCallback... callbacks) {
    cameraimpl.CaptureCallback combined = new cameraimpl.CaptureCallback();
    combined.callbacks.addAll(Arrays.asList(callbacks));
    return combined;
  }
}
