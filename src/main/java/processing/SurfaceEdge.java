/*
 * Holds a stream's spec, its camera transform flag and its own SettableSurface, plus linked and
 * closed flags that start out false.
 */
package processing;

/** A stream between a producer and its consumer. */
public class SurfaceEdge {
  public final StreamSpec streamSpec;
  public final boolean hasCameraTransform;
  public final SettableSurface settableSurface = new SettableSurface();
  public boolean consumerLinked;
  public boolean closed;

  public SurfaceEdge(StreamSpec streamSpec, boolean hasCameraTransform) {
    this.streamSpec = streamSpec;
    this.hasCameraTransform = hasCameraTransform;
  }

  /**
   * Throws IllegalStateException once closed is true.
   */
  public void checkNotClosed() {
    checks.StateChecks.checkState("Edge is already closed.", !closed);
  }
}
