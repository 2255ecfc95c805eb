/*
 * Declares an empty class, which has no fields or methods.
 */
package installations;

public class InstallationsApi {
}
