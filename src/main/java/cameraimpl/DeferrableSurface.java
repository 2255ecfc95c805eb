package cameraimpl;

import java.util.concurrent.CompletableFuture;

/** A surface a camera output uses; closing it ends it, and its termination future completes. */
public class DeferrableSurface {
  public boolean closed;
  public final CompletableFuture terminationFuture = new CompletableFuture();

  public void close() {
    closed = true;
    terminationFuture.complete(null);
  }
}
