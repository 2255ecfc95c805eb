package primitives;

/** A key parsed from its serialization. */
public class ParsedKey {
  public static final byte[] EMPTY_PREFIX = new byte[0];
  public final serial.CaptureState serialization;

  public ParsedKey(serial.CaptureState serialization) {
    this.serialization = serialization;
  }
}
