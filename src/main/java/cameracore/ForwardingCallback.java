/*
 * A capture callback tagged with a kind and a target object, both fixed at construction.
 */
package cameracore;

public class ForwardingCallback extends cameraimpl.CaptureCallback {
  public final int kind;
  public final Object target;

  public ForwardingCallback(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
