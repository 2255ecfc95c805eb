/*
 * Runs one small case for each job and prints the result. The cases are a queue read from shared
 * preferences, an audio spec's sample rate, the cue times and text of a one-node timed-text tree,
 * and an HMAC parameter set that is refused.
 */
package app.pipeline;

import android.content.SharedPreferences;
import android.util.Range;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller's part for a few jobs, run under Robolectric by the README's example command. */
@RunWith(RobolectricTestRunner.class)
public class Example {
  @Test
  public void run() throws Exception {
    SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("example", 0);
    // Both items end with a comma, so both are kept in the queue.
    preferences.edit().putString("topic_operation_queue", "news,sport,").commit();
    System.out.println("queue: " + ObjectBag.createQueue(preferences, null).fourth);

    ObjectBag audio = new ObjectBag(new Range(32000, 128000), new Range(44100, 48000), null, null, 2, 0);
    System.out.println("audio spec sample rate: " + audio.buildImpl().sampleRate);

    ttml.StyleNode root = new ttml.StyleNode();
    root.regionId = "top";
    // Start 1000 and end 4000 are the only event times, so they are timestamps 0 and 1, and time
    // 2000 falls inside the cue.
    root.start = 1000L;
    root.end = 4000L;
    root.text = "  Hello   there ";
    java.util.HashMap regions = new java.util.HashMap();
    regions.put("top", new ttml.Region());
    ObjectBag timeline = new ObjectBag(root, new java.util.HashMap(), regions, new java.util.HashMap());
    System.out.println("cue times: " + timeline.getTimestamp(0) + ", " + timeline.getTimestamp(1)
        + "; cue at 2000: \"" + ((cue.Cue) timeline.buildCues(2000).get(0)).text + "\"");

    // A 40-byte tag exceeds SHA256's limit of 32, so the build throws and its message is printed.
    ObjectBag hmac = new ObjectBag(aead.ParameterOption.SHA256, aead.ParameterOption.NO_PREFIX, 16, 32, 40, 0);
    try {
      hmac.buildHmacParams();
    } catch (java.security.GeneralSecurityException e) {
      System.out.println("hmac parameters refused: " + e.getMessage());
    }
  }
}
