package serial;

public class ParserRegistry {
  public static final ParserRegistry INSTANCE = new ParserRegistry();

  /** No parser is registered for a key type, so the parsed key keeps the serialization as it is. */
  public primitives.ParsedKey parseKey(CaptureState serialization) {
    return new primitives.ParsedKey(serialization);
  }
}
