/*
 * Bundles two primitive objects of a keyed set with their key's output prefix, status, prefix
 * type, id, type and parsed key, all fixed by the constructor.
 */
package primitives;

/** A primitive of a keyed set, with the key it was made from. */
public class PrimitiveEntry {
  public final Object fullPrimitive;
  public final Object primitive;
  /**
   * This is the caller's array itself, so changing it afterwards changes this entry's prefix.
   */
  public final byte[] outputPrefix;
  public final keyproto.KeyStatus status;
  public final keyproto.OutputPrefixType outputPrefixType;
  public final int keyId;
  public final String keyType;
  public final ParsedKey key;

  public PrimitiveEntry(Object fullPrimitive, Object primitive, byte[] outputPrefix, keyproto.KeyStatus status, keyproto.OutputPrefixType outputPrefixType, int keyId, String keyType, ParsedKey key) {
    this.fullPrimitive = fullPrimitive;
    this.primitive = primitive;
    this.outputPrefix = outputPrefix;
    this.status = status;
    this.outputPrefixType = outputPrefixType;
    this.keyId = keyId;
    this.keyType = keyType;
    this.key = key;
  }
}
