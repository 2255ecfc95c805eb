package tasks;

import java.util.function.BiConsumer;

/** Hears a future's result; kind 11 hands a linked output to its owner's processor. */
public class CallbackTask implements BiConsumer {
  public final int kind;
  public final Object owner;
  public final Object target;

  public CallbackTask(int kind, Object owner, Object target) {
    this.kind = kind;
    this.owner = owner;
    this.target = target;
  }

  @Override
  public void accept(Object result, Object error) {
    if (kind == 11 && error == null) {
      ((streams.DualSurfaceProcessor) ((app.pipeline.ObjectBag) owner).first).onOutputSurface((processing.SurfaceOutput) result);
    }
  }
}
