package ttml;

/** Where a region's cues are placed. */
public class Region {
  public float line;
  public int lineType;
  public int lineAnchor;
  public float position;
  public float width;
  public float height;
  public float textSize;
  public int textSizeType;
  public int verticalType;
}
