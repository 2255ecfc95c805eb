/*
 * Holds how a deferrable surface serves as a camera output: the surfaces shared with it, mirror
 * mode, group id and dynamic range.
 */
package cameraimpl;

import java.util.List;

/** How a surface is used as a camera output. */
public class OutputConfig {
  public final DeferrableSurface surface;
  /**
   * This is the caller's own list, so later changes to it show up here.
   */
  public final List sharedSurfaces;
  public final int mirrorMode;
  public final int surfaceGroupId;
  public final cameracore.DynamicRange dynamicRange;

  public OutputConfig(DeferrableSurface surface, List sharedSurfaces, int mirrorMode, int surfaceGroupId, cameracore.DynamicRange dynamicRange) {
    this.surface = surface;
    this.sharedSurfaces = sharedSurfaces;
    this.mirrorMode = mirrorMode;
    this.surfaceGroupId = surfaceGroupId;
    this.dynamicRange = dynamicRange;
  }
}
