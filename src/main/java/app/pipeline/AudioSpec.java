package app.pipeline;

import android.util.Range;

/** The audio an encoder is asked for: bitrate and sample rate ranges and three optional settings. */
public class AudioSpec {
  public final Range bitrate;
  public final Integer sourceFormat;
  public final Integer source;
  public final Range sampleRate;
  public final Integer channelCount;

  public AudioSpec(Range bitrate, Integer sourceFormat, Integer source, Range sampleRate, Integer channelCount) {
    this.bitrate = bitrate;
    this.sourceFormat = sourceFormat;
    this.source = source;
    this.sampleRate = sampleRate;
    this.channelCount = channelCount;
  }
}
