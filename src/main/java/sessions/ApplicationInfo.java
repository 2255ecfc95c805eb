/*
 * Declares an empty class that holds no state and adds no behavior.
 */
package sessions;

public class ApplicationInfo {
}
