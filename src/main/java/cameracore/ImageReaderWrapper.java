/*
 * Wraps an Android ImageReader as an ImageReaderSource. getSurface and close go straight to the
 * reader. setOnImageAvailable only records the listener and its executor in public fields and
 * leaves the reader untouched. Each wrapper also owns its own fresh CaptureCallback.
 */
package cameracore;

import android.media.ImageReader;
import android.view.Surface;
import java.util.concurrent.Executor;

/** An ImageReader with its image listener and the capture callback it gets results through. */
public class ImageReaderWrapper implements cameraimpl.ImageReaderSource {
  public final ImageReader reader;
  public final cameraimpl.CaptureCallback captureCallback = new cameraimpl.CaptureCallback();
  public listeners.TaggedListener listener;
  public Executor listenerExecutor;

  /**
   * The ImageReader lets at most maxImages images be acquired at the same time.
   */
  public ImageReaderWrapper(int width, int height, int format, int maxImages) {
    reader = ImageReader.newInstance(width, height, format, maxImages);
  }

  @Override
  public Surface getSurface() {
    return reader.getSurface();
  }

  @Override
  public void setOnImageAvailable(listeners.TaggedListener listener, Executor executor) {
    this.listener = listener;
    this.listenerExecutor = executor;
  }

  @Override
  public void close() {
    reader.close();
  }
}
