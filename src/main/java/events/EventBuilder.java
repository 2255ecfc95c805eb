/*
 * Mutable fields collect an event's parts; build() has EventInternal copy their current values
 * into a new event.
 */
package events;

import java.util.Map;

public class EventBuilder {
  public String transportName;
  public runtime.EncodedPayload payload;
  public long eventMillis;
  public long uptimeMillis;
  public Integer code;
  public Integer productId;
  public Map metadata;

  public runtime.EventInternal build() {
    return new runtime.EventInternal(this);
  }
}
