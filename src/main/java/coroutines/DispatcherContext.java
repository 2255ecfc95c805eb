/*
 * Declares an empty class that has no fields or methods.
 */
package coroutines;

public class DispatcherContext {
}
