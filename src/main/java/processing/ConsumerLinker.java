/*
 * Maps a consumer's surface to a future that is already complete, holding a SurfaceOutput that
 * pairs the surface with the format and both transforms.
 */
package processing;

import android.view.Surface;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

/** Turns the consumer's surface into an output for the edge. */
public class ConsumerLinker implements Function {
  public final int format;
  public final cameracore.TransformInfo sourceTransform;
  public final cameracore.TransformInfo targetTransform;

  public ConsumerLinker(SurfaceEdge edge, SettableSurface settableSurface, int format, cameracore.TransformInfo sourceTransform, cameracore.TransformInfo targetTransform) {
    this.format = format;
    this.sourceTransform = sourceTransform;
    this.targetTransform = targetTransform;
  }

  @Override
  public Object apply(Object surface) {
    return CompletableFuture.completedFuture(new SurfaceOutput((Surface) surface, format, sourceTransform, targetTransform));
  }
}
