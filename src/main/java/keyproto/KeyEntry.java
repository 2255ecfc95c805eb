/*
 * Holds one keyset entry: its data, status, id and output prefix type. They are fixed at
 * construction, read through getters and never checked, so a null status or prefix type is kept
 * just as given.
 */
package keyproto;

/** A key of a keyset: its data, status, id and output prefix type. */
public class KeyEntry {
  private final KeyData keyData;
  private final KeyStatus status;
  private final int keyId;
  private final OutputPrefixType outputPrefixType;

  public KeyEntry(KeyData keyData, KeyStatus status, int keyId, OutputPrefixType outputPrefixType) {
    this.keyData = keyData;
    this.status = status;
    this.keyId = keyId;
    this.outputPrefixType = outputPrefixType;
  }

  public KeyData getKeyData() {
    return keyData;
  }

  public KeyStatus getStatus() {
    return status;
  }

  public int getKeyId() {
    return keyId;
  }

  public OutputPrefixType getOutputPrefixType() {
    return outputPrefixType;
  }
}
