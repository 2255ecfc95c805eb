/*
 * Carries a single optional product id.
 */
package transport;

public class ProductData {
  /**
   * A boxed Integer, so the id can stay null when unset.
   */
  public Integer productId;
}
