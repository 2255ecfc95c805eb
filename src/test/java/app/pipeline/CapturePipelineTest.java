/*
 * Tests ObjectBag's capture pipeline built from an ImageCaptureConfig and a 640x480 size. It
 * checks which output formats, readers and surfaces the option keys choose, which configs are
 * refused, and how release closes them. The built bag is read by slot: second holds the unpacked
 * options, third the CaptureState with its readers, fourth the ProcessingPipeline and fifth the
 * CaptureInput node. Building has to happen on the main thread. Release leaves reader closing to
 * the main looper, so the release test idles it.
 */
package app.pipeline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Size;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The capture pipeline built from the config's options, and its release. */
@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {
  /** A config with an unpacker and the given option keys and values. */
  static cameraimpl.ImageCaptureConfig config(Object... options) {
    cameraimpl.ImageCaptureConfig config = new cameraimpl.ImageCaptureConfig();
    // Every config made here gets an unpacker that records the config under "unpacked", so no
    // build fails for a missing unpacker.
    config.options.put(cameraimpl.UseCaseOptions.CAPTURE_UNPACKER, (camerainterop.OptionUnpacker) (c, builder) -> builder.options.put("unpacked", c));
    // Options come as key, value pairs, so the argument count must be even.
    for (int i = 0; i < options.length; i += 2) {
      config.options.put(options[i], options[i + 1]);
    }
    return config;
  }

  /**
   * The third argument is left null; the flag chooses the reader-adapter path.
   */
  static ObjectBag build(cameraimpl.ImageCaptureConfig config, boolean useReaderAdapter) {
    return new ObjectBag(config, new Size(640, 480), null, useReaderAdapter);
  }

  /**
   * Unwraps the safe-close reader and its wrapper to ask the platform reader for its image format.
   */
  static int readerFormat(Object reader) {
    return ((cameracore.ImageReaderWrapper) ((cameracore.SafeCloseReader) reader).reader).reader.getImageFormat();
  }

  @Test
  public void buildMakesReaderSurfaceAndPipelineOfInputFormat() {
    ObjectBag bag = build(config(), false);
    imagecapture.CaptureInput node = (imagecapture.CaptureInput) bag.fifth;
    serial.CaptureState state = (serial.CaptureState) bag.third;
    // With no format option, a single output format of 256 is expected, and the primary reader and
    // surface follow it.
    assertEquals(Arrays.asList(256), node.outputFormats);
    assertEquals(256, readerFormat(state.primaryReader));
    cameracore.ImmediateSurface surface = (cameracore.ImmediateSurface) node.surface;
    assertEquals(new Size(640, 480), surface.size);
    assertEquals(256, surface.format);
    assertNull(node.secondarySurface);
    // The unpacker from config() is expected to have run with the bag's first slot, which is the
    // config.
    assertEquals(bag.first, ((java.util.Map) bag.second).get("unpacked"));
    assertNull(((imagecapture.ProcessingPipeline) bag.fourth).yuvConverter);
    cameraimpl.ImageCaptureConfig yuv = config();
    // Input format 35 is the one case here that gives the pipeline a YUV converter.
    yuv.inputFormat = 35;
    assertNotNull(((imagecapture.ProcessingPipeline) build(yuv, false).fourth).yuvConverter);
  }

  @Test
  public void formatOptionsPickTheOutputFormats() {
    // Each row is an option key, a value and the expected output formats. Output format 7 is not
    // taken, so the default 256 is used. Two simultaneous formats give 32 then 256.
    Object[][] picks = {
        {cameraimpl.ImageCaptureConfig.BUFFER_FORMAT, 35, Arrays.asList(35)},
        {cameraimpl.CaptureOptions.OUTPUT_FORMAT, 4101, Arrays.asList(4101)},
        {cameraimpl.CaptureOptions.OUTPUT_FORMAT, 32, Arrays.asList(32)},
        {cameraimpl.CaptureOptions.OUTPUT_FORMAT, 7, Arrays.asList(256)},
        {cameraimpl.CaptureOptions.SIMULTANEOUS_FORMATS, 1, Arrays.asList(32, 256)},
    };
    for (Object[] pick : picks) {
      assertEquals(pick[2], ((imagecapture.CaptureInput) build(config(pick[0], pick[1]), false).fifth).outputFormats);
    }
    ObjectBag both = build(config(cameraimpl.CaptureOptions.SIMULTANEOUS_FORMATS, 1), false);
    serial.CaptureState state = (serial.CaptureState) both.third;
    // With two formats, the primary reader takes 256, the secondary reader takes 32, and a
    // secondary callback is set.
    assertEquals(256, readerFormat(state.primaryReader));
    assertEquals(32, readerFormat(state.secondaryReader));
    assertNotNull(((imagecapture.CaptureInput) both.fifth).secondaryCallback);
  }

  @Test
  public void readerAdapterWinsOverTwoFormats() {
    // Even with two formats requested, the adapter path keeps a single surface.
    ObjectBag bag = build(config(cameraimpl.CaptureOptions.SIMULTANEOUS_FORMATS, 1), true);
    assertTrue(((serial.CaptureState) bag.third).readerAdapter instanceof readers.ReaderAdapter);
    assertNull(((imagecapture.CaptureInput) bag.fifth).secondarySurface);
  }

  @Test
  public void buildRefusesMissingUnpackerProxyProviderAndOtherThreads() throws Exception {
    cameraimpl.ImageCaptureConfig named = new cameraimpl.ImageCaptureConfig();
    named.options.put(options.TargetOptions.TARGET_NAME, "Preview-1");
    // The message names the config by its target name when one is set, and otherwise by the
    // config's toString.
    assertEquals("Implementation is missing option unpacker for Preview-1",
        assertThrows(IllegalStateException.class, () -> build(named, false)).getMessage());
    cameraimpl.ImageCaptureConfig unnamed = new cameraimpl.ImageCaptureConfig();
    assertEquals("Implementation is missing option unpacker for " + unnamed,
        assertThrows(IllegalStateException.class, () -> build(unnamed, false)).getMessage());
    // A String where a reader proxy provider belongs fails with ClassCastException instead of a
    // worded message.
    assertThrows(ClassCastException.class, () -> build(config(cameraimpl.ImageCaptureConfig.READER_PROXY_PROVIDER, "provider"), false));
    Throwable[] thrown = {null};
    // The same valid config built off the main thread must throw IllegalStateException. The result
    // leaves the thread through an array because a lambda can only assign into effectively final
    // locals that way.
    Thread other = new Thread(() -> thrown[0] = assertThrows(IllegalStateException.class, () -> build(config(), false)));
    other.start();
    other.join();
    assertNotNull(thrown[0]);
  }

  @Test
  public void releaseClosesSurfacesAtOnceAndReadersOnMainThread() {
    ObjectBag bag = build(config(cameraimpl.CaptureOptions.SIMULTANEOUS_FORMATS, 1), false);
    imagecapture.CaptureInput node = (imagecapture.CaptureInput) bag.fifth;
    serial.CaptureState state = (serial.CaptureState) bag.third;
    // Adds a postview surface so release can be seen closing all three surfaces.
    node.postviewSurface = new cameraimpl.DeferrableSurface();
    bag.release();
    // Surfaces close during release itself, while the readers stay open until the main looper runs
    // its queued work.
    assertTrue(node.surface.closed && node.secondarySurface.closed && node.postviewSurface.closed);
    assertFalse(((cameracore.SafeCloseReader) state.primaryReader).closed);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(((cameracore.SafeCloseReader) state.primaryReader).closed);
    assertTrue(((cameracore.SafeCloseReader) state.secondaryReader).closed);
  }
}
