package transport;

/** An event a caller sends: its payload, priority and optional product data. */
public class Event {
  public Object payload;
  public int priority;
  public ProductData productData;
}
