package listeners;

/** An image listener; kind 19 belongs to a capture node's container. */
public class TaggedListener {
  public final int kind;
  public final Object target;

  public TaggedListener(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }
}
