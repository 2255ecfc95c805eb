/*
 * Immutable holder of a key's type URL, value bytes and material type code; the byte array is
 * stored and returned as is, without copying.
 */
package keyproto;

public class KeyData {
  private final String typeUrl;
  private final byte[] value;
  private final int keyMaterialType;

  public KeyData(String typeUrl, byte[] value, int keyMaterialType) {
    this.typeUrl = typeUrl;
    this.value = value;
    this.keyMaterialType = keyMaterialType;
  }

  public String getTypeUrl() {
    return typeUrl;
  }

  public byte[] getValue() {
    return value;
  }

  public int getKeyMaterialType() {
    return keyMaterialType;
  }
}
