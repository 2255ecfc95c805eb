/*
 * Declares an empty class that carries no state and no behavior.
 */
package settings;

public class ConfigsFetcher {
}
