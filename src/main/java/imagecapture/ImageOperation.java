package imagecapture;

/** A step of the processing pipeline, chosen by kind. */
public class ImageOperation {
  public final int kind;

  public ImageOperation(int kind) {
    this.kind = kind;
  }
}
