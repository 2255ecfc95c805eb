package ttml;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** Marks text that a style hides; it is deleted before the cue is built. */
public class RemovedTextSpan extends CharacterStyle {
  @Override
  public void updateDrawState(TextPaint paint) {
  }
}
