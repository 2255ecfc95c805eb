package subtitle;

import java.util.List;

/** The times at which cues change, and the cues shown at a time. */
public interface CueTimeline {
  int size();

  long getTimestamp(int index);

  /** The index of the first event time after the given time, or -1 when there is none. */
  int findIndex(long timeUs);

  List buildCues(long timeUs);
}
