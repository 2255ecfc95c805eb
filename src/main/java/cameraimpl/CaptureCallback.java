package cameraimpl;

import java.util.ArrayList;

/** Gets a capture's results, and hands them on to the callbacks it combines. */
public class CaptureCallback {
  public final ArrayList callbacks = new ArrayList();
}
