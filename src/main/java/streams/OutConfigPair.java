package streams;

/** The output configs of the primary and the secondary camera. */
public class OutConfigPair {
  public final outputs.OutConfig primary;
  public final outputs.OutConfig secondary;

  public OutConfigPair(outputs.OutConfig primary, outputs.OutConfig secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }
}
