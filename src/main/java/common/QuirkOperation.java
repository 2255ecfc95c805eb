package common;

/** The pipeline step that applies the device's quirks. */
public class QuirkOperation {
  public final cameraimpl.QuirkSet quirks;

  public QuirkOperation(cameraimpl.QuirkSet quirks) {
    this.quirks = quirks;
  }
}
