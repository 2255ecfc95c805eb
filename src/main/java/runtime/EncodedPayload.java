/*
 * Pairs an encoding with its payload bytes, which are stored without copying.
 */
package runtime;

public class EncodedPayload {
  public final transport.Encoding encoding;
  public final byte[] bytes;

  public EncodedPayload(transport.Encoding encoding, byte[] bytes) {
    this.encoding = encoding;
    this.bytes = bytes;
  }
}
