/*
 * Immutable snapshot of an EventBuilder: the constructor copies each builder field, so later
 * changes to the builder leave the event alone.
 */
package runtime;

import java.util.Map;

/** An event as it is stored for sending. */
public class EventInternal {
  public final String transportName;
  public final EncodedPayload payload;
  public final long eventMillis;
  public final long uptimeMillis;
  public final Integer code;
  public final Integer productId;
  /**
   * The map itself is shared with the builder and isn't copied.
   */
  public final Map metadata;

  public EventInternal(events.EventBuilder builder) {
    transportName = builder.transportName;
    payload = builder.payload;
    eventMillis = builder.eventMillis;
    uptimeMillis = builder.uptimeMillis;
    code = builder.code;
    productId = builder.productId;
    metadata = builder.metadata;
  }
}
