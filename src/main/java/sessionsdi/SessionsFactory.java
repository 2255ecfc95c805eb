/*
 * Adds no members to inject.ValueProvider; it only gives that provider type another name.
 */
package sessionsdi;

public interface SessionsFactory extends inject.ValueProvider {
}
