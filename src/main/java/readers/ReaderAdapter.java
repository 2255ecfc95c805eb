/*
 * Forwards each of the three ImageReaderSource calls unchanged to the wrapped reader, and keeps a
 * kind tag next to it.
 */
package readers;

import android.view.Surface;
import java.util.concurrent.Executor;

/** Hands a reader's work on to the reader it wraps. */
public class ReaderAdapter implements cameraimpl.ImageReaderSource {
  public final int kind;
  public final cameraimpl.ImageReaderSource reader;

  public ReaderAdapter(int kind, cameraimpl.ImageReaderSource reader) {
    this.kind = kind;
    this.reader = reader;
  }

  @Override
  public Surface getSurface() {
    return reader.getSurface();
  }

  @Override
  public void setOnImageAvailable(listeners.TaggedListener listener, Executor executor) {
    reader.setOnImageAvailable(listener, executor);
  }

  /**
   * Closing the adapter closes the wrapped reader, so the two end together.
   */
  @Override
  public void close() {
    reader.close();
  }
}
