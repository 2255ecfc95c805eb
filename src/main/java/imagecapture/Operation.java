package imagecapture;

/** A step of the processing pipeline, chosen by kind. */
public class Operation {
  public final int kind;

  public Operation(int kind) {
    this.kind = kind;
  }
}
