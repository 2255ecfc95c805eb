package cameracore;

import android.util.Size;
import android.view.Surface;

/** A deferrable surface over a surface that exists already. */
public class ImmediateSurface extends cameraimpl.DeferrableSurface {
  public final Surface surface;
  public final Size size;
  public final int format;

  public ImmediateSurface(Surface surface, Size size, int format) {
    this.surface = surface;
    this.size = size;
    this.format = format;
  }
}
