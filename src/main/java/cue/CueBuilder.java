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
    return new Cue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType,
        textSize, size, -3.4028235E38F, false, -16777216, verticalType, 0.0F);
  }
}
