/*
 * Declares an empty class with no fields or methods.
 */
package settings;

public class SessionsSettings {
}
