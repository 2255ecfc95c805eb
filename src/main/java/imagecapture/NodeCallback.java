package imagecapture;

/** What a capture node does with a request (kinds 0 and 1) or an error (kind 2). */
public class NodeCallback {
  public final Object container;
  public final int kind;

  public NodeCallback(Object container, int kind) {
    this.container = container;
    this.kind = kind;
  }
}
