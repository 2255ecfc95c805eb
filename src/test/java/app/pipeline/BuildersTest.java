/*
 * Tests ObjectBag's builders and factories by filling the bag's slots and checking either the
 * built object or the exact error text. The queue test reads a separator-ended list from
 * Robolectric shared preferences. The builder tests check which slot feeds which property, and
 * that every missing or bad value is named in one message. The get test checks that the bag's kind
 * picks a scheduler, a session publisher or remote settings, and that a settings provider is asked
 * lazily and only once.
 */
package app.pipeline;

import static aead.ParameterOption.*;
import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.util.Range;
import java.util.ArrayDeque;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The queue, the builders and the factories. */
@RunWith(RobolectricTestRunner.class)
public class BuildersTest {
  /**
   * Fills the five slots and passes 0 as the last argument, which the get test shows selects
   * RemoteSettings.
   */
  static ObjectBag bag(Object first, Object second, Object third, Object fourth, Object fifth) {
    return new ObjectBag(first, second, third, fourth, fifth, 0);
  }

  /**
   * Wraps a fixed value, null included, as a provider that returns it on every get.
   */
  static inject.ValueProvider provider(Object value) {
    return () -> value;
  }

  @Test
  public void createQueueKeepsItemsEndedBySeparator() {
    SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("queue", 0);
    // In "a,b," every item ends with a comma, so both items are expected in the fourth slot's
    // deque, in order.
    preferences.edit().putString("topic_operation_queue", "a,b,").commit();
    assertEquals(Arrays.asList("a", "b"), new ArrayList((ArrayDeque) ObjectBag.createQueue(preferences, null).fourth));
    // Without a closing comma, "a" is not a finished item, so the queue is expected to be empty.
    preferences.edit().putString("topic_operation_queue", "a").commit();
    assertTrue(((ArrayDeque) ObjectBag.createQueue(preferences, null).fourth).isEmpty());
  }

  @Test
  public void buildImplNeedsBitrateAndSampleRate() {
    // The first slot is expected to become the bitrate, the second the sample rate and the fifth
    // the channel count; the third and fourth stay null.
    ObjectBag bag = bag(new Range(8000, 64000), new Range(8000, 48000), null, null, 2);
    AudioSpec spec = bag.buildImpl();
    assertSame(bag.first, spec.bitrate);
    assertSame(bag.second, spec.sampleRate);
    assertEquals(2, (int) spec.channelCount);
    // A bag made from a kind alone has neither range, and the message names both missing
    // properties at once.
    assertEquals("Missing required properties: bitrate sampleRate",
        assertThrows(IllegalStateException.class, () -> new ObjectBag(0).buildImpl()).getMessage());
  }

  @Test
  public void buildAudioConfigNamesEveryBadValue() {
    // Traced from the asserts, the first slot (1) becomes channelCount, the second (2) audioFormat
    // and the third (5) audioSource. The fourth and fifth slots, 44100 and 48000, are not asserted
    // here.
    audioconfig.AudioSettings settings = bag(1, 2, 5, 44100, 48000).buildAudioConfig();
    assertEquals(5, settings.audioSource);
    assertEquals(1, settings.channelCount);
    assertEquals(2, settings.audioFormat);
    // Zero and negative values both count as bad. Every bad value is named, in the fixed order
    // shown, instead of stopping at the first one.
    assertEquals("Required settings missing or non-positive: audioSource captureSampleRate encodeSampleRate channelCount audioFormat",
        assertThrows(IllegalArgumentException.class, () -> bag(0, -1, -1, 0, 0).buildAudioConfig()).getMessage());
  }

  @Test
  public void buildSurfaceConfigNamesEveryMissingProperty() {
    cameraimpl.DeferrableSurface surface = new cameraimpl.DeferrableSurface();
    cameracore.DynamicRange range = new cameracore.DynamicRange();
    // The asserts show the first slot becomes the surface, the fourth the group id (3) and the
    // fifth the dynamic range, matching the order of names in the error message.
    cameraimpl.OutputConfig config = bag(surface, Collections.emptyList(), 1, 3, range).buildSurfaceConfig();
    assertSame(surface, config.surface);
    assertEquals(3, config.surfaceGroupId);
    assertSame(range, config.dynamicRange);
    // A bag with no slots set lists all five required properties in a single message.
    assertEquals("Missing required properties: surface sharedSurfaces mirrorMode surfaceGroupId dynamicRange",
        assertThrows(IllegalStateException.class, () -> new ObjectBag(0).buildSurfaceConfig()).getMessage());
  }

  @Test
  public void buildHmacParamsRefusesUnsetSlotsAndLongTags() throws Exception {
    // The slots are hash, variant, AES key size, HMAC key size and tag size. A 32-byte tag is the
    // longest SHA256 allows, so this set is accepted.
    aead.AesCtrHmacParameters params = bag(SHA256, NO_PREFIX, 16, 32, 32).buildHmacParams();
    assertEquals(32, params.tagSizeBytes);
    assertEquals(NO_PREFIX, params.variant);
    assertEquals(SHA256, params.hashType);
    // Each row leaves one property unset, and the last column names it. In the first three rows
    // the hash and variant are also unset, yet the size is reported, so the size checks come
    // before those two.
    Object[][] unset = {{null, null, null, 32, 16, "AES key size"}, {null, null, 16, null, 16, "HMAC key size"},
        {null, null, 16, 32, null, "tag size"}, {null, LEGACY, 16, 32, 16, "hash type"}, {SHA1, null, 16, 32, 16, "variant"}};
    for (Object[] row : unset) {
      assertEquals(row[5] + " is not set",
          assertThrows(GeneralSecurityException.class, () -> bag(row[0], row[1], row[2], row[3], row[4]).buildHmacParams()).getMessage());
    }
    // Pairs each hash with its longest tag in bytes. The loop adds one to each, for example 21 for
    // SHA1, and expects the message to quote both numbers and the hash.
    Object[][] longest = {{SHA1, 20}, {SHA224, 28}, {SHA256, 32}, {SHA384, 48}, {SHA512, 64}};
    for (Object[] row : longest) {
      int tag = (Integer) row[1] + 1;
      assertEquals(String.format("Invalid tag size in bytes %d; can be at most %d bytes for %s", tag, row[1], row[0]),
          assertThrows(GeneralSecurityException.class, () -> bag(row[0], LEGACY, 16, 32, tag).buildHmacParams()).getMessage());
    }
    // LEGACY is a variant value, so in the hash slot it is refused as an unknown hash type.
    assertEquals("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512",
        assertThrows(GeneralSecurityException.class, () -> bag(LEGACY, LEGACY, 16, 32, 16).buildHmacParams()).getMessage());
  }

  @Test
  public void getMakesSchedulerPublisherOrSettingsByKind() {
    // The executor and guard run work on the calling thread, and the work scheduler ignores its
    // context, so the test needs no threads.
    Executor executor = Runnable::run;
    synchronization.SynchronizationGuard guard = Runnable::run;
    scheduling.WorkScheduler work = context -> { };
    // Kind 2 builds a DefaultScheduler from the providers in slots one, three and five. The null
    // providers in slots two and four are not checked.
    scheduler.DefaultScheduler scheduler = (scheduler.DefaultScheduler) new ObjectBag(provider(executor), provider(null),
        (support.WorkSchedulerProvider) () -> work, provider(null), provider(guard), 2).get();
    assertSame(executor, scheduler.executor);
    assertSame(work, scheduler.workScheduler);
    assertSame(guard, scheduler.guard);

    // Kind 7 mixes InstanceHolders and providers, and the publisher is expected to take each held
    // instance itself.
    sessionsdi.InstanceHolder app = new sessionsdi.InstanceHolder(new appcore.AppInstance());
    sessionsdi.InstanceHolder dispatcher = new sessionsdi.InstanceHolder(new coroutines.DispatcherContext());
    sessionsdi.InstanceHolder empty = new sessionsdi.InstanceHolder(null);
    sessions.EventLogger logger = new sessions.EventLogger();
    sessions.SessionPublisher publisher = (sessions.SessionPublisher) new ObjectBag(app, empty, provider(null), provider(logger), dispatcher, 7).get();
    assertSame(app.instance, publisher.app);
    assertSame(logger, publisher.eventLogger);
    assertSame(dispatcher.instance, publisher.backgroundDispatcher);

    // Counts how often the settings provider is asked; the first ask returns 1.
    int[] asked = {0};
    settings.RemoteSettings remote = (settings.RemoteSettings) bag(dispatcher, empty, provider(null), provider(null), (inject.ValueProvider) () -> ++asked[0]).get();
    assertSame(dispatcher.instance, remote.backgroundDispatcher);
    // Building RemoteSettings must not ask the provider yet.
    assertEquals(0, asked[0]);
    // The first get asks once and yields 1. The second get returns the kept 1; asking again would
    // have yielded 2.
    assertEquals(1, remote.settingsCache.get());
    assertEquals(1, remote.settingsCache.get());
    // A value that is already lazy is kept as the same object and is not wrapped again.
    lazyvalue.LazyValue lazy = () -> 2;
    assertSame(lazy, ((settings.RemoteSettings) bag(dispatcher, empty, provider(null), provider(null), lazy).get()).settingsCache);
  }
}
