package keyproto;

/** How a key's output is prefixed: VERSIONED by byte 1 and the key id, LEGACY and COMPAT by byte 0 and the id, RAW not at all. */
public enum OutputPrefixType {
  UNKNOWN_PREFIX, VERSIONED, LEGACY, RAW, COMPAT
}
