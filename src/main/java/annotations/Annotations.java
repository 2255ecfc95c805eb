package annotations;

/** Annotations of a primitive set; EMPTY has none. */
public class Annotations {
  public static final Annotations EMPTY = new Annotations();
}
