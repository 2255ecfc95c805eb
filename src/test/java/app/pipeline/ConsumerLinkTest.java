/*
 * Tests ObjectBag.linkConsumer, which ties a consumer edge to the dual-camera processor. When the
 * consumer's surface future completes, the processor should get a SurfaceOutput that takes its
 * source from the primary edge and config and its target from the secondary ones. It also checks
 * that a consumer links only once and that a closed edge is refused.
 */
package app.pipeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import java.util.AbstractMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Linking a consumer edge to the dual-camera processor. */
@RunWith(RobolectricTestRunner.class)
public class ConsumerLinkTest {
  final cameraimpl.CameraInternal primary = new cameraimpl.CameraInternal("0", null);
  final cameraimpl.CameraInternal secondary = new cameraimpl.CameraInternal("1", null);
  final streams.DualSurfaceProcessor processor = new streams.DualSurfaceProcessor();
  final ObjectBag bag = new ObjectBag(primary, secondary, processor);
  final processing.SurfaceEdge consumer = edge(100, 100, false);
  final Rect primaryCrop = new Rect(0, 0, 640, 480);
  /**
   * Pairs the primary config (crop 640x480, rotation 90, mirrored, format 34) and the secondary
   * config (rotation 180, format 35) with the consumer edge.
   */
  final AbstractMap.SimpleEntry tag = new AbstractMap.SimpleEntry(new streams.OutConfigPair(
      new outputs.OutConfig(primaryCrop, 90, true, 34), new outputs.OutConfig(new Rect(0, 0, 320, 240), 180, false, 35)), consumer);

  static processing.SurfaceEdge edge(int width, int height, boolean hasCameraTransform) {
    return new processing.SurfaceEdge(new processing.StreamSpec(new Size(width, height)), hasCameraTransform);
  }

  void link() {
    // Only the primary edge carries a camera transform, and the test later sees this as a null
    // target camera.
    bag.linkConsumer(primary, secondary, edge(640, 480, true), edge(320, 240, false), tag);
  }

  @Test
  public void linkConsumerGivesProcessorAnOutputWhenSurfaceArrives() {
    link();
    assertTrue(consumer.consumerLinked);
    Surface surface = new Surface(new SurfaceTexture(0));
    consumer.settableSurface.getSurfaceFuture().complete(surface);
    // The output is handed over on the main looper, so nothing arrives until the looper idles.
    assertTrue(processor.outputs.isEmpty());
    shadowOf(Looper.getMainLooper()).idle();
    processing.SurfaceOutput output = (processing.SurfaceOutput) processor.outputs.get(0);
    assertSame(surface, output.surface);
    assertEquals(34, output.format);
    assertEquals(new Size(640, 480), output.sourceTransform.size);
    assertSame(primaryCrop, output.sourceTransform.cropRect);
    assertSame(primary, output.sourceTransform.camera);
    assertEquals(90, output.sourceTransform.rotationDegrees);
    assertTrue(output.sourceTransform.mirroring);
    assertEquals(new Size(320, 240), output.targetTransform.size);
    assertNull(output.targetTransform.camera);
    assertEquals(180, output.targetTransform.rotationDegrees);
  }

  @Test
  public void linkRefusesSecondLinkAndClosedEdge() {
    link();
    assertEquals("Consumer can only be linked once.", assertThrows(IllegalStateException.class, this::link).getMessage());
    // Clears the linked flag so the next call reaches the closed-edge check instead of the
    // link-once check.
    consumer.consumerLinked = false;
    consumer.closed = true;
    assertEquals("Edge is already closed.", assertThrows(IllegalStateException.class, this::link).getMessage());
  }
}
