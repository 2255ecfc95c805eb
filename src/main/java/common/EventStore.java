/*
 * Interface for persisting an event along with its transport context.
 */
package common;

public interface EventStore {
  void persist(runtime.TransportContext context, runtime.EventInternal event);
}
