/*
 * Adds nothing to inject.ValueProvider beyond giving it this type name.
 */
package transportdi;

public interface TransportFactory extends inject.ValueProvider {
}
