package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Runs file and other blocking work on background threads. */
public class IoExecutor implements Executor {
  private final Executor threads = Executors.newCachedThreadPool();

  @Override
  public void execute(Runnable command) {
    threads.execute(command);
  }
}
