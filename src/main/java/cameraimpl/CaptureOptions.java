/*
 * Declares string keys for image capture options under the imageCapture prefix.
 */
package cameraimpl;

public interface CaptureOptions {
  String SIMULTANEOUS_FORMATS = "imageCapture.simultaneousFormats";
  String OUTPUT_FORMAT = "imageCapture.outputFormat";
}
