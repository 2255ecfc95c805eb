/*
 * Tests a timed-text tree through an ObjectBag: its sorted, distinct event times, the index lookup
 * by time, and the cues built at a given time. The timeline helper builds a root in region "top"
 * that holds a timed text node, a bold "bottom" node and an image node. The regions and images
 * maps are fields, so a test can change them after building and see the effect in later cue
 * builds.
 */
package app.pipeline;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Event times and the cues at a time of a timed-text tree. */
@RunWith(RobolectricTestRunner.class)
public class TimedTextTest {
  /**
   * Image data registered under "logo"; the test below expects the resulting bitmap to be 2 pixels
   * wide.
   */
  static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR4nGP4z8AARAAI/gH/xp559wAAAABJRU5ErkJggg==";
  final HashMap regions = new HashMap();
  final HashMap images = new HashMap();

  /**
   * Null times mark untimed nodes, and children are appended in the order given.
   */
  static ttml.StyleNode node(Long start, Long end, String text, ttml.StyleNode... children) {
    ttml.StyleNode node = new ttml.StyleNode();
    node.start = start;
    node.end = end;
    node.text = text;
    node.children.addAll(Arrays.asList(children));
    return node;
  }

  /** Text in "top" with a hidden span, a line break and an image; bold text in "bottom". */
  ObjectBag timeline() {
    // Styled "hide", which maps to RemovedTextSpan, so its text is dropped: the expected cue text
    // lacks "secret".
    ttml.StyleNode hidden = node(null, null, " secret");
    hidden.styleIds = new String[] {"hide"};
    // Becomes the newline between "Hello world" and "again" in the expected text.
    ttml.StyleNode lineBreak = node(null, null, null);
    lineBreak.lineBreak = true;
    ttml.StyleNode bottom = node(500L, 1000L, null, node(null, null, "Bye"));
    bottom.regionId = "bottom";
    bottom.styleIds = new String[] {"bold"};
    ttml.StyleNode image = node(0L, 1000L, null);
    image.imageId = "logo";
    // Runs of spaces collapse and the ends are trimmed, which turns these pieces into "Hello
    // world\nagain".
    ttml.StyleNode root = node(null, null, null, node(0L, 1000L, "  Hello   world ", hidden, lineBreak, node(null, null, "  again ")), bottom, image);
    root.regionId = "top";
    ttml.Region top = new ttml.Region();
    top.line = 0.8f;
    top.position = 0.5f;
    top.width = 0.9f;
    regions.put("top", top);
    regions.put("bottom", new ttml.Region());
    images.put("logo", PNG);
    HashMap styles = new HashMap();
    styles.put("hide", new ttml.RemovedTextSpan());
    styles.put("bold", new android.text.style.StyleSpan(android.graphics.Typeface.BOLD));
    return new ObjectBag(root, styles, regions, images);
  }

  @Test
  public void eventTimesAreSortedAndDistinct() {
    ObjectBag timeline = timeline();
    // The times 0, 500 and 1000 from the timed nodes give size 3, with 500 at index 1.
    assertEquals(3, timeline.size());
    assertEquals(500, timeline.getTimestamp(1));
    // Gives the index of the first time after the argument: -1 gives 0, 500 gives 2, and 1000, the
    // last time, gives -1.
    assertEquals(0, timeline.findIndex(-1));
    assertEquals(2, timeline.findIndex(500));
    assertEquals(-1, timeline.findIndex(1000));
  }

  @Test
  public void buildCuesGivesImageAndCleanedTextOfEachRegion() {
    // At 600, the text, bottom and image nodes are all active, and the cues come back as image,
    // bottom, then top.
    List<cue.Cue> cues = timeline().buildCues(600);
    assertEquals(3, cues.size());
    assertEquals(2, cues.get(0).bitmap.getWidth());
    assertEquals(0.9f, cues.get(0).size, 0);
    assertEquals("Bye", cues.get(1).text.toString());
    // Exactly one span, the bold style, covers "Bye".
    assertEquals(1, ((android.text.Spanned) cues.get(1).text).getSpans(0, 3, Object.class).length);
    assertEquals("Hello world\nagain", cues.get(2).text.toString());
    assertEquals(0.8f, cues.get(2).line, 0);
    assertEquals(0.5f, cues.get(2).position, 0);
    // At 1000 every node has ended, so the end time counts as exclusive.
    assertTrue(timeline().buildCues(1000).isEmpty());
  }

  @Test
  public void imageWithoutDataIsSkippedAndUnknownRegionThrows() {
    ObjectBag timeline = timeline();
    // Clearing the shared map after building still affects this timeline, so the image without
    // data is left out.
    images.clear();
    assertEquals(2, timeline.buildCues(600).size());
    regions.remove("bottom");
    // A node whose region is missing from the map fails with NullPointerException instead of being
    // skipped.
    assertThrows(NullPointerException.class, () -> timeline.buildCues(600));
  }
}
