package ttml;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.Pair;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * A node of the timed-text tree. It is active at t when start <= t < end; an unset bound is open,
 * and a node that isn't active hides its children. A node without a region id is in its parent's.
 * A node with text is a paragraph unless it lies in one: a paragraph starts a new line in its
 * region, and its children's text follows on the same line.
 */
public class StyleNode {
  public Long start;
  public Long end;
  public String text;
  public boolean lineBreak;
  public String regionId;
  public String[] styleIds;
  public String imageId;
  public ArrayList children = new ArrayList();
  // Where this node's text, its children's included, stands in its region's text.
  int textStart;
  int textEnd;

  boolean isActive(long timeUs) {
    return (start == null || start <= timeUs) && (end == null || timeUs < end);
  }

  String region(String parentRegion) {
    return regionId != null ? regionId : parentRegion;
  }

  /** Adds every start and end time that is set; the flag is the paragraph flag of collectText. */
  public void collectEventTimes(Set times, boolean inParagraph) {
    if (start != null) {
      times.add(start);
    }
    if (end != null) {
      times.add(end);
    }
    for (StyleNode child : (ArrayList<StyleNode>) children) {
      child.collectEventTimes(times, inParagraph || text != null);
    }
  }

  /** Adds a pair of region id and image id for each active node with an image. */
  public void collectImages(long timeUs, String parentRegion, ArrayList images) {
    if (!isActive(timeUs)) {
      return;
    }
    String region = region(parentRegion);
    if (imageId != null) {
      images.add(Pair.create(region, imageId));
    }
    for (StyleNode child : (ArrayList<StyleNode>) children) {
      child.collectImages(timeUs, region, images);
    }
  }

  /** Appends the text of each active node to the cue builder of its region. */
  public void collectText(long timeUs, boolean inParagraph, String parentRegion, Map builders) {
    if (!isActive(timeUs)) {
      return;
    }
    String region = region(parentRegion);
    cue.CueBuilder builder = (cue.CueBuilder) builders.get(region);
    if (builder == null && (text != null || lineBreak)) {
      builder = new cue.CueBuilder();
      builder.text = new SpannableStringBuilder();
      builders.put(region, builder);
    }
    SpannableStringBuilder out = builder == null ? null : (SpannableStringBuilder) builder.text;
    if (lineBreak || (text != null && !inParagraph && out.length() > 0)) {
      out.append('\n');
    }
    textStart = length(builders, region);
    if (text != null) {
      out.append(text);
    }
    for (StyleNode child : (ArrayList<StyleNode>) children) {
      child.collectText(timeUs, inParagraph || text != null, region, builders);
    }
    // A child may have made the region's builder, so it is looked up again.
    textEnd = length(builders, region);
  }

  static int length(Map builders, String region) {
    cue.CueBuilder builder = (cue.CueBuilder) builders.get(region);
    return builder == null ? 0 : builder.text.length();
  }

  /**
   * Sets the global styles each active node names, android CharacterStyles, over its text as
   * spans; a RemovedTextSpan style marks the text to delete.
   */
  public void applyStyles(long timeUs, Map globalStyles, Map regions, String parentRegion, Map builders) {
    if (!isActive(timeUs)) {
      return;
    }
    String region = region(parentRegion);
    cue.CueBuilder builder = (cue.CueBuilder) builders.get(region);
    if (builder != null && styleIds != null && textEnd > textStart) {
      for (String id : styleIds) {
        Object style = globalStyles.get(id);
        if (style != null) {
          Object span = style instanceof RemovedTextSpan ? new RemovedTextSpan() : CharacterStyle.wrap((CharacterStyle) style);
          ((SpannableStringBuilder) builder.text).setSpan(span, textStart, textEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      }
    }
    for (StyleNode child : (ArrayList<StyleNode>) children) {
      child.applyStyles(timeUs, globalStyles, regions, region, builders);
    }
  }
}
