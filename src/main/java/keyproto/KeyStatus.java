/*
 * The four states a key's status can take, with UNKNOWN_STATUS first.
 */
package keyproto;

public enum KeyStatus {
  UNKNOWN_STATUS, ENABLED, DISABLED, DESTROYED
}
