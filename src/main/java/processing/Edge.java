package processing;

/** Carries what one node sends to its listener. */
public class Edge {
  public Object listener;
}
