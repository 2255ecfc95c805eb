package primitives;

import java.util.Arrays;

/** An output prefix as a map key: prefixes with equal bytes are equal. */
public class PrefixKey {
  public final byte[] prefix;

  public PrefixKey(byte[] prefix) {
    this.prefix = prefix;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof PrefixKey && Arrays.equals(prefix, ((PrefixKey) other).prefix);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(prefix);
  }
}
