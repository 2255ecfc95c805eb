/*
 * Declares an empty class with no fields and no methods.
 */
package appcore;

public class AppInstance {
}
