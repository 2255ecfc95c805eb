package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

/** Helpers over CompletableFuture, and a future that takes listeners. */
public class FutureUtils extends CompletableFuture {
  /** A future with the input's result whose cancellation leaves the input alone. */
  public static FutureUtils nonCancellationPropagating(CompletableFuture input) {
    FutureUtils result = new FutureUtils();
    input.whenComplete((value, error) -> {
      if (error == null) {
        result.complete(value);
      } else {
        result.completeExceptionally((Throwable) error);
      }
    });
    return result;
  }

  /** Runs the listener on the executor once this future is done. */
  public void addListener(Runnable listener, Executor executor) {
    whenCompleteAsync((value, error) -> listener.run(), executor);
  }

  /** The function, run on the executor with the input's result, gives the future to follow. */
  public static CompletableFuture transformAsync(CompletableFuture input, Function function, Executor executor) {
    return input.thenComposeAsync(function, executor);
  }

  public static void addCallback(CompletableFuture future, BiConsumer callback, Executor executor) {
    future.whenCompleteAsync(callback, executor);
  }
}
