package executors;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.concurrent.Executor;

/** The executors and the log the camera code shares. */
public final class CameraRuntime {
  private static final IoExecutor IO_EXECUTOR = new IoExecutor();

  public static IoExecutor ioExecutor() {
    return IO_EXECUTOR;
  }

  /** Runs each task on Android's main looper. */
  public static Executor mainThreadExecutor() {
    return command -> new Handler(Looper.getMainLooper()).post(command);
  }

  public static void logDebug(String tag, String message) {
    Log.d(tag, message);
  }
}
