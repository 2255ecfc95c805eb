package cameraimpl;

import android.view.Surface;
import java.util.concurrent.Executor;

/** A source of images with the surface that feeds it. */
public interface ImageReaderSource {
  Surface getSurface();

  void setOnImageAvailable(listeners.TaggedListener listener, Executor executor);

  void close();
}
