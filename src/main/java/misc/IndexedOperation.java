package misc;

/** A step of the processing pipeline, chosen by kind. */
public class IndexedOperation {
  public final int kind;

  public IndexedOperation(int kind) {
    this.kind = kind;
  }
}
