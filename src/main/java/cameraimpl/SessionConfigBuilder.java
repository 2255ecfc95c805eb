package cameraimpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Collects the options of a capture session. */
public class SessionConfigBuilder {
  public final HashMap options = new HashMap();

  public Map build() {
    return Collections.unmodifiableMap(new HashMap(options));
  }
}
