package processing;

import java.util.concurrent.CompletableFuture;

/** The surface a consumer provides, once it does. */
public class SettableSurface {
  public final CompletableFuture surfaceFuture = new CompletableFuture();

  public CompletableFuture getSurfaceFuture() {
    return surfaceFuture;
  }
}
