/*
 * Creates image sources as ImageReaderWrappers over new ImageReaders.
 */
package readerfactory;

public final class ImageReaders {
  public static cameraimpl.ImageReaderSource create(int width, int height, int format, int maxImages) {
    return new cameracore.ImageReaderWrapper(width, height, format, maxImages);
  }
}
