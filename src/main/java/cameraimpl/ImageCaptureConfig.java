/*
 * Keeps image capture options in a map with object keys. retrieveOption returns the stored value,
 * even a stored null, and gives the default only when the key is absent. The input format starts
 * as JPEG.
 */
package cameraimpl;

import java.util.HashMap;

/** The options a caller sets for image capture, by key. */
public class ImageCaptureConfig {
  public static final String BUFFER_FORMAT = "imageCapture.bufferFormat";
  public static final String READER_PROXY_PROVIDER = "imageCapture.readerProxyProvider";
  public final HashMap options = new HashMap();
  public int inputFormat = android.graphics.ImageFormat.JPEG;

  public Object retrieveOption(Object key, Object defaultValue) {
    return options.containsKey(key) ? options.get(key) : defaultValue;
  }

  public int getInputFormat() {
    return inputFormat;
  }
}
