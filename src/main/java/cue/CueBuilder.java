/*
 * Builds a Cue from its public text fields and fills the rest with fixed values.
 */
package cue;

/** Collects a text cue; what it doesn't hold stays unset. */
public class CueBuilder {
  public CharSequence text;
  public float line;
  public int lineType;
  public int lineAnchor;
  public float position;
  public float size;
  public float textSize;
  public int textSizeType;
  public int verticalType;

  public Cue build() {
    // The fields the builder doesn't hold get null alignments and bitmap, along with the fixed
    // markers.
    return new Cue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType,
        textSize, size, -Float.MAX_VALUE, false, android.graphics.Color.BLACK, verticalType, 0.0F);
  }
}
