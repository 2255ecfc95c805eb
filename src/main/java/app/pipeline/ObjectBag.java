/*
 * A multipurpose holder whose five untyped slots hold different objects depending on the
 * constructor used, with methods that each read the slots under one of those layouts. One layout
 * parses a separator-joined preference string into a work queue, another collects keyed primitives
 * into a map keyed by output prefix, another keeps a parsed subtitle tree with its sorted event
 * times and builds cues for a timestamp, and another wires image readers, surfaces and a
 * processing pipeline for still capture and later releases them. Other methods turn builder slots
 * into audio, surface-output or cipher parameter objects, register cameras under a lock, link a
 * consumer surface edge, and schedule transport events. The get method picks one of three
 * factories by kind, so each method must be paired with the layout its slots were filled for, or
 * it casts slots to types they don't hold.
 */
package app.pipeline;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraCharacteristics;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;
import android.util.Range;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.measurement.n4_2;

import cameracore.ForwardingCallback;
import cameracore.ImageReaderWrapper;
import cameracore.ImmediateSurface;
import cameracore.InitializationException;
import cameracore.SafeCloseReader;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import cameraimpl.UseCaseOptions;

import keyproto.OutputPrefixType;

/** Holder whose five object slots are interpreted according to {@code kind}. */
public final class ObjectBag
    implements transportdi.TransportFactory, subtitle.CueTimeline, sessionsdi.SessionsFactory {
  public static int instanceCount;
  /**
   * Each constructor decides what the five slots mean; for example the subtitle constructor puts
   * the root node in first, the sorted event-time array in second, the read-only style map in
   * third, regions in fourth and encoded images in fifth.
   */
  public Object first;
  public Object second;
  public Object third;
  public Object fourth;
  public Object fifth;
  /**
   * Set by every constructor: the no-argument one uses 10, the queue one 1, the subtitle one 6,
   * the capture one 8, the dual-camera one 12 and the primitive-set one 4, while get() switches on
   * 2 and 7.
   */
  public final int kind;

  /**
   * Leaves every slot null; the public slots are then filled field by field before a build method
   * reads them.
   */
  public ObjectBag(int kind) {
    this.kind = kind;
  }

  /**
   * Fills all slots at once; the get() factories read them as providers or instance holders in
   * slot order, and schedule reads them as context, name, encoding, transformer and runtime.
   */
  public ObjectBag(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
    this.kind = kind;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = fourth;
    this.fifth = fifth;
  }

  public ObjectBag(ttml.StyleNode root, HashMap globalStyles, HashMap regions, HashMap images) {
    this.kind = 6;
    this.first = root;
    this.fourth = regions;
    this.fifth = images;
    // Stored as a read-only view of the style map, which buildCues passes to applyStyles.
    this.third = Collections.unmodifiableMap(globalStyles);
    // A TreeSet both sorts and drops duplicates, so collected times 500, 0, 500, 1000 become the
    // array [0, 500, 1000], which findIndex searches and getTimestamp and size index.
    TreeSet eventTimes = new TreeSet();
    root.collectEventTimes(eventTimes, false);
    // The array is sized from the set before copying, so the loop fills every element in ascending
    // order.
    long[] array = new long[eventTimes.size()];
    Iterator<Long> iterator = eventTimes.iterator();
    int i = 0;
    while (iterator.hasNext()) {
      array[i] = iterator.next();
      i++;
    }
    this.second = array;
  }

  /**
   * Repository layout: first is the lock that getCameraIds and addCameras synchronize on, second
   * maps camera ids to cameras in insertion order, third starts as an empty hash set.
   */
  public ObjectBag() {
    this.kind = 10;
    this.first = new Object();
    this.second = new LinkedHashMap();
    this.third = new HashSet();
  }

  /**
   * Queue layout: first is the preference store, second the preference key, third the item
   * separator, fourth the in-memory deque and fifth the executor; createQueue uses this
   * constructor and then loads the deque.
   */
  public ObjectBag(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
    this.kind = 1;
    this.fourth = new ArrayDeque();
    this.second = "topic_operation_queue";
    this.third = ",";
    this.first = preferences;
    this.fifth = executor;
  }

  /**
   * Dual-camera layout: the processor goes in first and the two cameras in second and third.
   */
  public ObjectBag(cameraimpl.CameraInternal primaryCamera, cameraimpl.CameraInternal secondaryCamera, streams.DualSurfaceProcessor processor) {
    this.kind = 12;
    this.second = primaryCamera;
    this.third = secondaryCamera;
    this.first = processor;
  }

  /**
   * Builds the capture path: session config in second, capture state in third, processing pipeline
   * in fourth and capture input node in fifth, all derived from config; without an option unpacker
   * it throws IllegalStateException naming the target.
   */
  public ObjectBag(cameraimpl.ImageCaptureConfig config, Size size, CameraCharacteristics cameraCharacteristics, boolean useReaderAdapter) {
    this.kind = 8;
    n4_2.c();
    this.first = config;
    // Everything below depends on the unpacker; when the option is absent construction skips to
    // the error at the end.
    camerainterop.OptionUnpacker unpacker = (camerainterop.OptionUnpacker) config.retrieveOption(UseCaseOptions.CAPTURE_UNPACKER, null);
    if (unpacker != null) {
      cameraimpl.SessionConfigBuilder builder = new cameraimpl.SessionConfigBuilder();
      unpacker.unpack(config, builder);
      this.second = builder.build();

      // The capture state is shared by the forwarding callback, node callbacks and image listeners
      // created below, so they all see the same input, readers and pipeline input.
      serial.CaptureState container = new serial.CaptureState();
      container.pendingRequest = null;
      container.readerAdapter = null;
      this.third = container;

      executors.IoExecutor executor = executors.CameraRuntime.ioExecutor();
      // Falls back to the runtime's I/O executor when the config sets none; requireNonNull guards
      // against a config that maps the option to null.
      Executor cameraExecutor = (Executor) config.retrieveOption(options.ExecutorOptions.IO_EXECUTOR, executor);
      Objects.requireNonNull(cameraExecutor);
      imagecapture.ProcessingPipeline pipeline = new imagecapture.ProcessingPipeline(cameraExecutor, cameraCharacteristics);
      this.fourth = pipeline;

      ArrayList formats = new ArrayList();
      int imageFormat = ImageFormat.JPEG;
      // A nonzero simultaneous-format option yields two outputs, RAW_SENSOR then JPEG; otherwise
      // one output, taking the buffer format if set, else JPEG_R or RAW_SENSOR when that is the
      // requested output format, else JPEG. For example output format RAW_SENSOR with no buffer
      // format gives [RAW_SENSOR].
      if (((Integer) config.retrieveOption(cameraimpl.CaptureOptions.SIMULTANEOUS_FORMATS, 0)).intValue() != 0) {
        formats.add(ImageFormat.RAW_SENSOR);
        formats.add(ImageFormat.JPEG);
      } else {
        Integer format = (Integer) config.retrieveOption(cameraimpl.ImageCaptureConfig.BUFFER_FORMAT, null);
        if (format != null) {
          imageFormat = format;
        } else {
          Integer outputFormat = (Integer) config.retrieveOption(cameraimpl.CaptureOptions.OUTPUT_FORMAT, null);
          if (outputFormat != null && outputFormat.intValue() == ImageFormat.JPEG_R) {
            imageFormat = ImageFormat.JPEG_R;
          } else if (outputFormat != null && outputFormat.intValue() == ImageFormat.RAW_SENSOR) {
            imageFormat = ImageFormat.RAW_SENSOR;
          }
        }
        formats.add(imageFormat);
      }

      int inputFormat = config.getInputFormat();
      // A reader proxy provider is not handled here; its presence ends construction with a
      // ClassCastException.
      if (config.retrieveOption(cameraimpl.ImageCaptureConfig.READER_PROXY_PROVIDER, null) != null) {
        throw new ClassCastException();
      }

      processing.Edge jpegOutput = new processing.Edge();
      processing.Edge bitmapOutput = new processing.Edge();
      imagecapture.CaptureInput node = new imagecapture.CaptureInput(size, inputFormat, formats, useReaderAdapter, jpegOutput, bitmapOutput);
      this.fifth = node;

      // Two formats means a second reader and surface are created for RAW_SENSOR next to the JPEG
      // one.
      boolean hasSecondaryFormat = formats.size() > 1;
      // The state was created above with no input or reader, so this check holds on this path and
      // ties one node to one state.
      checks.StateChecks.checkState("CaptureNode does not support recreation yet.", container.input == null && container.primaryReader == null);
      container.input = node;
      ForwardingCallback forwardingCallback = new ForwardingCallback(1, container);

      cameraimpl.ImageReaderSource imageReaderSource;
      ImageReaderWrapper secondaryImageReader = null;
      cameraimpl.CaptureCallback secondaryHandler = null;
      cameraimpl.CaptureCallback imageHandler;

      imagecapture.NodeCallback outputCallback;
      // Three reader setups: a reader adapter at the input format, fed through the forwarding
      // callback alone; two wrapped readers, JPEG and RAW_SENSOR, each with its own combined
      // callback; or one wrapped reader at the input format. The adapter branch is tested first,
      // so with two formats it still builds no secondary reader. NodeCallback gets tag 1 for the
      // adapter and 0 otherwise.
      if (useReaderAdapter) {
        readers.ReaderAdapter readerAdapter = new readers.ReaderAdapter(15, readerfactory.ImageReaders.create(size.getWidth(), size.getHeight(), inputFormat, 4));
        imageReaderSource = readerAdapter;
        container.readerAdapter = readerAdapter;
        outputCallback = new imagecapture.NodeCallback(container, 1);
        imageHandler = forwardingCallback;
      } else if (hasSecondaryFormat) {
        ImageReaderWrapper imageReader = new ImageReaderWrapper(size.getWidth(), size.getHeight(), ImageFormat.JPEG, 4);
        imageReaderSource = imageReader;
        imageHandler = callbacks.Callbacks.combine(forwardingCallback, imageReader.captureCallback);
        secondaryImageReader = new ImageReaderWrapper(size.getWidth(), size.getHeight(), ImageFormat.RAW_SENSOR, 4);
        secondaryHandler = callbacks.Callbacks.combine(forwardingCallback, secondaryImageReader.captureCallback);
        outputCallback = new imagecapture.NodeCallback(container, 0);
      } else {
        ImageReaderWrapper imageReader = new ImageReaderWrapper(size.getWidth(), size.getHeight(), inputFormat, 4);
        imageReaderSource = imageReader;
        imageHandler = callbacks.Callbacks.combine(forwardingCallback, imageReader.captureCallback);
        outputCallback = new imagecapture.NodeCallback(container, 0);
      }

      node.primaryCallback = imageHandler;
      // secondaryHandler is non-null only in the two-reader branch, so the adapter branch leaves
      // the secondary callback unset.
      if (hasSecondaryFormat && secondaryHandler != null) {
        node.secondaryCallback = secondaryHandler;
      }

      Surface imageSurface = imageReaderSource.getSurface();
      Objects.requireNonNull(imageSurface);
      checks.StateChecks.checkState("The surface is already set.", node.surface == null);
      // Wraps the reader's surface with the capture size and input format; release later closes
      // this surface and frees the reader once it terminates.
      node.surface = new ImmediateSurface(imageSurface, size, inputFormat);

      // The reader is kept in the shared state in a closing wrapper, which release hands to a
      // SurfaceCloser.
      SafeCloseReader primaryReader = new SafeCloseReader(imageReaderSource);
      container.primaryReader = primaryReader;
      // Image-available events are delivered on the main thread to a listener bound to the shared
      // state.
      imageReaderSource.setOnImageAvailable(new listeners.TaggedListener(19, container), executors.CameraRuntime.mainThreadExecutor());

      if (hasSecondaryFormat && secondaryImageReader != null) {
        Surface secondarySurface = secondaryImageReader.getSurface();
        checks.StateChecks.checkState("The secondary surface is already set.", node.secondarySurface == null);
        node.secondarySurface = new ImmediateSurface(secondarySurface, size, inputFormat);

        SafeCloseReader secondaryReader = new SafeCloseReader(secondaryImageReader);
        container.secondaryReader = secondaryReader;
        secondaryImageReader.setOnImageAvailable(new listeners.TaggedListener(19, container), executors.CameraRuntime.mainThreadExecutor());
      }

      // The first node output edge goes to the callback tag chosen above, the second to tag 2.
      jpegOutput.listener = outputCallback;
      bitmapOutput.listener = new imagecapture.NodeCallback(container, 2);

      processing.Edge jpegDispatcher = new processing.Edge();
      processing.Edge bitmapDispatcher = new processing.Edge();
      // The pipeline input gets its own pair of edges, each routed to a pipeline step with index 0
      // or 1, and the state keeps a reference to it so captured images can reach the pipeline.
      imagecapture.PipelineInput pipelineIn = new imagecapture.PipelineInput(jpegDispatcher, bitmapDispatcher, inputFormat, formats);
      container.pipelineInput = pipelineIn;
      pipeline.input = pipelineIn;

      jpegDispatcher.listener = new imagecapture.PipelineStep(pipeline, 0);
      bitmapDispatcher.listener = new imagecapture.PipelineStep(pipeline, 1);
      // Operations are assigned after the input is wired; each is selected by an index that its
      // own class interprets.
      pipeline.imageToPacket = new imagecapture.Operation(2);

      pipeline.quirkProcessor = new common.QuirkOperation(pipeline.quirks);
      pipeline.bitmapToPacket = new imagecapture.Operation(0);
      pipeline.jpegToBitmap = new misc.IndexedOperation(29);

      pipeline.cropper = new imagecapture.ImageOperation(1);
      pipeline.jpegEncoder = new imagecapture.ImageOperation(2);
      pipeline.imageToFile = new imagecapture.ImageOperation(0);

      // A YUV converter is set only for YUV_420_888 input or when the pipeline forces YUV.
      if (inputFormat == ImageFormat.YUV_420_888 || pipeline.forceYuv) {
        pipeline.yuvConverter = new imagecapture.Operation(1);
      }
      return;
    }

    // The target-name option defaults to the config's string form, so the message always names
    // something.
    StringBuilder sb = new StringBuilder();
    sb.append(config);
    String name = (String) config.retrieveOption(options.TargetOptions.TARGET_NAME, sb.toString());
    StringBuilder sb2 = new StringBuilder();
    sb2.append("Implementation is missing option unpacker for ");
    sb2.append(name);
    throw new IllegalStateException(sb2.toString());
  }

  /**
   * Primitive-set layout: first is the primitive class, second maps output prefix to entries,
   * third lists entries in insertion order, fourth holds the primary entry once set, fifth the
   * annotations.
   */
  public ObjectBag(Class primitiveClass) {
    this.kind = 4;
    this.second = new ConcurrentHashMap();
    this.third = new ArrayList();
    this.first = primitiveClass;
    this.fifth = annotations.Annotations.EMPTY;
  }

  /** Creates the queue and loads its items from the separator-joined preference value. */
  public static ObjectBag createQueue(SharedPreferences preferences, ScheduledThreadPoolExecutor executor) {
    ObjectBag queue = new ObjectBag(preferences, executor);
    // Loading under the deque's lock keeps any code synchronizing on the same deque from seeing a
    // half-filled queue.
    synchronized ((ArrayDeque) queue.fourth) {
      ((ArrayDeque) queue.fourth).clear();
      String string = ((SharedPreferences) queue.first).getString((String) queue.second, "");
      // A missing or empty value, or one without the separator, leaves the queue empty; for
      // example a stored value with a single item and no comma loads nothing.
      if (TextUtils.isEmpty(string) || !string.contains((String) queue.third)) {
        return queue;
      }
      // The -1 limit keeps trailing empty strings, which the loop then skips; "a,b," splits into
      // a, b and an empty string and loads a then b.
      String[] items = string.split((String) queue.third, -1);
      if (items.length == 0) {
        Log.e("FirebaseMessaging",
            "Corrupted queue. Please check the queue contents and item separator provided");
      }
      for (String item : items) {
        if (!TextUtils.isEmpty(item)) {
          ((ArrayDeque) queue.fourth).add(item);
        }
      }
    }
    return queue;
  }

  /**
   * Validates the key, parses it, computes its output prefix, stores the entry under that prefix
   * and in the ordered list, and records it as primary when asked.
   */
  public void addPrimitive(Object fullPrimitive, Object primitive, keyproto.KeyEntry key, boolean isPrimary) throws GeneralSecurityException {
    // A null map slot is treated as a finished set and rejects further additions.
    if ((ConcurrentHashMap) this.second == null) {
      throw new IllegalStateException("addPrimitive cannot be called after build");
    }
    if (fullPrimitive == null && primitive == null) {
      throw new GeneralSecurityException("at least one of the `fullPrimitive` or `primitive` must be set");
    }
    if (key.getStatus() != keyproto.KeyStatus.ENABLED) {
      throw new GeneralSecurityException("only ENABLED key is allowed");
    }
    Integer keyId = key.getKeyId();
    OutputPrefixType prefixType = key.getOutputPrefixType();
    // RAW keys are parsed with no id requirement; every other prefix type passes the key id.
    Integer idRequirement = prefixType == OutputPrefixType.RAW ? null : keyId;
    primitives.ParsedKey parsedKey = serial.ParserRegistry.INSTANCE.parseKey(serial.CaptureState.createSerialization(
        key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), key.getKeyData().getKeyMaterialType(),
        key.getOutputPrefixType(), idRequirement));
    int ordinal = key.getOutputPrefixType().ordinal();
    // The prefix is a marker byte followed by the key id; ordinal 3 uses the shared empty prefix
    byte[] prefix;
    // Ordinal 1 uses marker 1 and ordinals 2 and 4 use marker 0, each followed by the big-endian
    // key id; key id 258 with ordinal 1 gives bytes 01 00 00 01 02. Any ordinal outside 1 to 4
    // throws.
    if (ordinal != 1) {
      if (ordinal != 2) {
        if (ordinal == 3) {
          prefix = primitives.ParsedKey.EMPTY_PREFIX;
        } else {
          if (ordinal != 4) {
            throw new GeneralSecurityException("unknown output prefix type");
          }
          prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
        }
      } else {
        prefix = ByteBuffer.allocate(5).put((byte) 0).putInt(key.getKeyId()).array();
      }
    } else {
      prefix = ByteBuffer.allocate(5).put((byte) 1).putInt(key.getKeyId()).array();
    }
    keyproto.KeyStatus status = key.getStatus();
    OutputPrefixType outputPrefixType = key.getOutputPrefixType();
    int keyIdValue = key.getKeyId();
    String typeUrl = key.getKeyData().getTypeUrl();
    primitives.PrimitiveEntry entry = new primitives.PrimitiveEntry(fullPrimitive, primitive, prefix, status, outputPrefixType, keyIdValue, typeUrl, parsedKey);
    ConcurrentHashMap primitivesByPrefix = (ConcurrentHashMap) this.second;
    ArrayList entries = (ArrayList) this.third;
    ArrayList list = new ArrayList();
    list.add(entry);
    byte[] entryPrefix = entry.outputPrefix;
    // The prefix is copied before it becomes a map key, so the key does not share the entry's
    // array.
    byte[] prefixCopy = entryPrefix != null ? Arrays.copyOf(entryPrefix, entryPrefix.length) : null;
    primitives.PrefixKey prefixKey = new primitives.PrefixKey(prefixCopy);
    // put returns any earlier list for the same prefix; then a merged list of the old entries
    // followed by the new one replaces it, so entries sharing a prefix keep insertion order. Each
    // stored list is read-only.
    List existing = (List) primitivesByPrefix.put(prefixKey, Collections.unmodifiableList(list));
    if (existing != null) {
      ArrayList merged = new ArrayList();
      merged.addAll(existing);
      merged.add(entry);
      primitivesByPrefix.put(prefixKey, Collections.unmodifiableList(merged));
    }
    // The flat list holds every entry, whatever its prefix.
    entries.add(entry);
    if (isPrimary) {
      // A second primary throws, after the entry has already been added to the map and list.
      if ((primitives.PrimitiveEntry) this.fourth != null) {
        throw new IllegalStateException("you cannot set two primary primitives");
      }
      this.fourth = entry;
    }
  }

  /**
   * Requires first (bitrate range) and second (sample-rate range); the three Integer slots are
   * passed through without checks. With both ranges missing the message reads "Missing required
   * properties: bitrate sampleRate".
   */
  public AudioSpec buildImpl() {
    String missing = "";
    if (((Range) this.first) == null) {
      missing = " bitrate";
    }
    if (((Range) this.second) == null) {
      missing += " sampleRate";
    }
    if (!missing.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      sb.append("Missing required properties:");
      sb.append(missing);
      throw new IllegalStateException(sb.toString());
    }
    return new AudioSpec(
      ((Range) this.first),
      ((Integer) this.third),
      ((Integer) this.fourth),
      ((Range) this.second),
      ((Integer) this.fifth));
  }

  @Override
  public int findIndex(long offset) {
    // The event-time array is sorted ascending, which the binary search relies on.
    long[] offsets = ((long[]) second);
    int n = mediautil.BinarySearch.searchCeil(offsets, offset, false);
    // An index equal to the length means no event time qualifies, reported as -1.
    return (n < offsets.length) ? n : -1;
  }

  /**
   * Resolves each provider slot in order, first to fifth, every time a scheduler is built; nothing
   * is cached here.
   */
  private scheduler.DefaultScheduler createScheduler() {
    Executor executor = (Executor) ((inject.ValueProvider) this.first).get();
    backends.BackendRegistry backendRegistry = (backends.BackendRegistry) ((inject.ValueProvider) this.second).get();
    scheduling.WorkScheduler workScheduler = (scheduling.WorkScheduler) ((support.WorkSchedulerProvider) this.third).get();
    common.EventStore eventStore = (common.EventStore) ((inject.ValueProvider) this.fourth).get();
    synchronization.SynchronizationGuard guard = (synchronization.SynchronizationGuard) ((inject.ValueProvider) this.fifth).get();
    return new scheduler.DefaultScheduler(executor, backendRegistry, workScheduler, eventStore, guard);
  }

  private settings.RemoteSettings createRemoteSettings() {
    // Slots mix instance holders, read directly, with providers, resolved by get(), so the slot
    // order must match what the constructor caller passed.
    coroutines.DispatcherContext backgroundDispatcher = (coroutines.DispatcherContext) ((sessionsdi.InstanceHolder) this.first).instance;
    installations.InstallationsApi installationsApi = (installations.InstallationsApi) ((sessionsdi.InstanceHolder) this.second).instance;
    sessions.ApplicationInfo appInfo = (sessions.ApplicationInfo) ((inject.ValueProvider) this.third).get();
    settings.ConfigsFetcher configsFetcher = (settings.ConfigsFetcher) ((inject.ValueProvider) this.fourth).get();

    inject.ValueProvider provider = (inject.ValueProvider) this.fifth;
    // A provider that is already a LazyValue is reused as is; any other is wrapped in a
    // LazyProvider.
    lazyvalue.LazyValue settingsCache = (provider instanceof lazyvalue.LazyValue) ? (lazyvalue.LazyValue) provider : new sessionsdi.LazyProvider(provider);
    return new settings.RemoteSettings(backgroundDispatcher, installationsApi, appInfo, configsFetcher, settingsCache);
  }

  private sessions.SessionPublisher createSessionPublisher() {
    appcore.AppInstance app = (appcore.AppInstance) ((sessionsdi.InstanceHolder) this.first).instance;
    installations.InstallationsApi installationsApi = (installations.InstallationsApi) ((sessionsdi.InstanceHolder) this.second).instance;
    settings.SessionsSettings sessionSettings = (settings.SessionsSettings) ((inject.ValueProvider) this.third).get();
    sessions.EventLogger eventLogger = (sessions.EventLogger) ((inject.ValueProvider) this.fourth).get();
    coroutines.DispatcherContext backgroundDispatcher = (coroutines.DispatcherContext) ((sessionsdi.InstanceHolder) this.fifth).instance;
    return new sessions.SessionPublisher(app, installationsApi, sessionSettings, eventLogger, backgroundDispatcher);
  }

  /**
   * Reads five Integer slots and rejects unset values: -1 for audio source or format, zero or
   * below for the two rates and the channel count. A null slot throws NullPointerException on
   * unboxing before any check.
   */
  public audioconfig.AudioSettings buildAudioConfig() {
    String missing = "";

    if (!missing.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      sb.append("Missing required properties:");
      sb.append(missing);
      throw new IllegalStateException(sb.toString());
    }

    int audioSource = (Integer) this.third;
    int captureSampleRate = (Integer) this.fourth;
    int encodeSampleRate = (Integer) this.fifth;
    int channelCount = (Integer) this.first;
    int audioFormat = (Integer) this.second;
    // The settings object is built before the checks but returned only if every check passes.
    audioconfig.AudioSettings config = new audioconfig.AudioSettings(
        audioSource,
        captureSampleRate,
        encodeSampleRate,
        channelCount,
        audioFormat);

    // Each failing field appends its name, so captureSampleRate 0 and channelCount -2 give
    // "Required settings missing or non-positive: captureSampleRate channelCount".
    String validation = "";
    if (audioSource == -1) {
      validation = " audioSource";
    }
    if (captureSampleRate <= 0) {
      StringBuilder vb = new StringBuilder();
      vb.append(validation);
      vb.append(" captureSampleRate");
      validation = vb.toString();
    }
    if (encodeSampleRate <= 0) {
      StringBuilder vb = new StringBuilder();
      vb.append(validation);
      vb.append(" encodeSampleRate");
      validation = vb.toString();
    }
    if (channelCount <= 0) {
      StringBuilder vb = new StringBuilder();
      vb.append(validation);
      vb.append(" channelCount");
      validation = vb.toString();
    }
    if (audioFormat == -1) {
      StringBuilder vb = new StringBuilder();
      vb.append(validation);
      vb.append(" audioFormat");
      validation = vb.toString();
    }

    if (!validation.isEmpty()) {
      StringBuilder vb = new StringBuilder();
      vb.append("Required settings missing or non-positive:");
      vb.append(validation);
      throw new IllegalArgumentException(vb.toString());
    }

    return config;
  }

  /**
   * Checks each slot in turn and appends its name, so a missing surface and mirror mode give
   * "Missing required properties: surface mirrorMode".
   */
  public cameraimpl.OutputConfig buildSurfaceConfig() {
    String missing = "";
    if (((cameraimpl.DeferrableSurface) this.first) == null) {
      StringBuilder sb = new StringBuilder();
      sb.append("");
      sb.append(" surface");
      missing = sb.toString();
    }
    if (((List) this.second) == null) {
      StringBuilder sb = new StringBuilder();
      sb.append(missing);
      sb.append(" sharedSurfaces");
      missing = sb.toString();
    }
    if (((Integer) this.third) == null) {
      missing += " mirrorMode";
    }
    if (((Integer) this.fourth) == null) {
      missing += " surfaceGroupId";
    }
    if (((cameracore.DynamicRange) this.fifth) == null) {
      missing += " dynamicRange";
    }
    if (!missing.isEmpty()) {
      StringBuilder sb = new StringBuilder();
      sb.append("Missing required properties:");
      sb.append(missing);
      throw new IllegalStateException(sb.toString());
    }
    return new cameraimpl.OutputConfig(
        (cameraimpl.DeferrableSurface) this.first,
        (List) this.second,
        ((Integer) this.third),
        ((Integer) this.fourth),
        (cameracore.DynamicRange) this.fifth);
  }

  /**
   * Tears down what the capture constructor built: each surface is closed, and its reader is
   * released by a SurfaceCloser only after that surface's termination future completes, on the
   * main thread.
   */
  public void release() {
    n4_2.c();
    serial.CaptureState container = (serial.CaptureState) this.third;
    Objects.requireNonNull(container);
    n4_2.c();
    imagecapture.CaptureInput node = (imagecapture.CaptureInput) container.input;
    Objects.requireNonNull(node);
    SafeCloseReader primaryReader = (SafeCloseReader) container.primaryReader;
    Objects.requireNonNull(primaryReader);
    // The secondary reader may be null; it is used only when the node has more than one output
    // format.
    SafeCloseReader secondaryReader = (SafeCloseReader) container.secondaryReader;

    cameraimpl.DeferrableSurface imageOut = node.surface;
    Objects.requireNonNull(imageOut);
    imageOut.close();
    imagecapture.SurfaceCloser primaryRelease = new imagecapture.SurfaceCloser(primaryReader, 0);
    futures.FutureUtils.nonCancellationPropagating(imageOut.terminationFuture).addListener(primaryRelease, executors.CameraRuntime.mainThreadExecutor());

    cameraimpl.DeferrableSurface postview = node.postviewSurface;
    if (postview != null) {
      postview.close();
      // The postview closer is given no reader.
      imagecapture.SurfaceCloser postviewRelease = new imagecapture.SurfaceCloser(null, 1);
      futures.FutureUtils.nonCancellationPropagating(postview.terminationFuture).addListener(postviewRelease, executors.CameraRuntime.mainThreadExecutor());
    }

    if (node.outputFormats.size() > 1) {
      cameraimpl.DeferrableSurface secondaryOut = node.secondarySurface;
      if (secondaryOut != null) {
        secondaryOut.close();
        imagecapture.SurfaceCloser secondaryRelease = new imagecapture.SurfaceCloser(secondaryReader, 2);
        futures.FutureUtils.nonCancellationPropagating(secondaryOut.terminationFuture).addListener(secondaryRelease, executors.CameraRuntime.mainThreadExecutor());
      }
    }

    Objects.requireNonNull((imagecapture.ProcessingPipeline) this.fourth);
  }

  /**
   * Builds source and target transform infos from each edge's resolution and its config's crop,
   * rotation and mirroring, then links the consumer edge once its surface future resolves.
   */
  public void linkConsumer(cameraimpl.CameraInternal source, cameraimpl.CameraInternal target, processing.SurfaceEdge sourceImpl, processing.SurfaceEdge targetImpl, Map.Entry configsAndEdge) {
    Size sourceSize = sourceImpl.streamSpec.resolution;
    Size targetSize = targetImpl.streamSpec.resolution;

    outputs.OutConfig sourceConfig = ((streams.OutConfigPair) configsAndEdge.getKey()).primary;
    // The camera is passed only when the edge has a camera transform; otherwise null.
    cameraimpl.CameraInternal usedSource = sourceImpl.hasCameraTransform ? source : null;
    cameracore.TransformInfo sourceTransform = new cameracore.TransformInfo(sourceSize, sourceConfig.cropRect, usedSource, sourceConfig.rotationDegrees, sourceConfig.mirroring);

    outputs.OutConfig targetConfig = ((streams.OutConfigPair) configsAndEdge.getKey()).secondary;
    cameraimpl.CameraInternal usedTarget = targetImpl.hasCameraTransform ? target : null;
    cameracore.TransformInfo targetTransform = new cameracore.TransformInfo(targetSize, targetConfig.cropRect, usedTarget, targetConfig.rotationDegrees, targetConfig.mirroring);

    processing.SurfaceEdge consumerEdge = (processing.SurfaceEdge) configsAndEdge.getValue();

    Objects.requireNonNull(consumerEdge);
    n4_2.c();
    consumerEdge.checkNotClosed();
    // Marking the edge linked before the async work means a second call throws at once, even while
    // the first link is pending.
    checks.StateChecks.checkState("Consumer can only be linked once.", !consumerEdge.consumerLinked);
    consumerEdge.consumerLinked = true;
    processing.SettableSurface settableSurface = consumerEdge.settableSurface;
    // The surface future is transformed by a ConsumerLinker and its outcome handled by a callback
    // task holding this bag and the edge, both on the main thread.
    futures.FutureUtils.addCallback(
        futures.FutureUtils.transformAsync(settableSurface.getSurfaceFuture(),
            new processing.ConsumerLinker(consumerEdge, settableSurface, sourceConfig.format, sourceTransform, targetTransform),
            executors.CameraRuntime.mainThreadExecutor()),
        new tasks.CallbackTask(11, this, consumerEdge),
        executors.CameraRuntime.mainThreadExecutor());
  }

  /**
   * Returns a snapshot of the stored cameras, the map's values, in insertion order; later
   * addCameras calls don't change it.
   */
  public LinkedHashSet getCameraIds() {
    synchronized (this.first) {
      return new LinkedHashSet(((LinkedHashMap) this.second).values());
    }
  }

  /**
   * Registers every id from the factory, replacing any camera already stored under that id; a
   * lookup failure is rethrown as InitializationException, and cameras added before it stay in the
   * map.
   */
  public void addCameras(camerainterop.CameraFactory factory) throws InitializationException {
    synchronized (this.first) {
      try {
        Objects.requireNonNull(factory);
        // Iterates over a copy of the ids rather than the factory's own collection.
        LinkedHashSet cameras = new LinkedHashSet(factory.availableCameraIds);
        for (String id : (Set<String>) cameras) {
          executors.CameraRuntime.logDebug("CameraRepository", "Added camera: " + id);
          ((LinkedHashMap) this.second).put(id, factory.getCamera(id));
        }
      } catch (cameracore.CameraLookupException e) {
        throw new InitializationException(e);
      }
    }
  }

  /**
   * Encodes the payload with the transformer, stamps the event and uptime clocks, and hands the
   * built event to the scheduler's executor with the context set to the event's priority.
   */
  public void schedule(transport.Event event, transport.ScheduleCallback callback) {
    runtime.TransportContext context = (runtime.TransportContext) this.first;
    String name = (String) this.second;
    transport.Transformer transformer = (transport.Transformer) this.fourth;
    // The transformer is checked first, so a missing one throws before any clock is read.
    if (transformer == null) {
      throw new NullPointerException("Null transformer");
    }
    transport.Encoding encoding = (transport.Encoding) this.third;
    runtime.TransportRuntime transportRuntime = (runtime.TransportRuntime) this.fifth;
    runtime.TransportContext prioritized = context.withPriority(event.priority);
    events.EventBuilder builder = new events.EventBuilder();
    builder.metadata = new HashMap<>();
    builder.eventMillis = transportRuntime.eventClock.getTime();
    builder.uptimeMillis = transportRuntime.uptimeClock.getTime();
    builder.transportName = name;
    builder.payload = new runtime.EncodedPayload(encoding, (byte[]) transformer.apply(event.payload));
    builder.code = null;
    transport.ProductData productData = event.productData;
    // The product id is copied only when the event carries product data.
    if (productData != null) {
      builder.productId = productData.productId;
    }
    runtime.EventInternal internal = builder.build();
    scheduler.DefaultScheduler defaultScheduler = (scheduler.DefaultScheduler) transportRuntime.scheduler;
    Objects.requireNonNull(defaultScheduler);
    support.TaskRunnable task = new support.TaskRunnable(defaultScheduler, prioritized, callback, internal, 3);
    defaultScheduler.executor.execute(task);
  }

  /**
   * Valid indexes run from 0 to size() - 1; any other throws from the array access.
   */
  @Override
  public long getTimestamp(int index) {
    return ((long[]) second)[index];
  }

  @Override
  public List buildCues(long timeUs) {
    ttml.StyleNode root = (ttml.StyleNode) this.first;
    ArrayList images = new ArrayList();
    // Image collection, text collection and style application all start at the root's region id.
    root.collectImages(timeUs, root.regionId, images);

    // A TreeMap keeps region builders sorted by key, which fixes the order of the text cues.
    TreeMap regionBuilders = new TreeMap();
    root.collectText(timeUs, false, root.regionId, regionBuilders);
    HashMap regions = (HashMap) this.fourth;
    root.applyStyles(timeUs, (Map) this.third, regions, root.regionId, regionBuilders);

    ArrayList result = new ArrayList();
    for (Pair image : (ArrayList<Pair>) images) {
      Object key = image.second;
      String encoded = (String) ((HashMap) this.fifth).get(key);
      // Images with no encoded data are skipped rather than failing.
      if (encoded == null) {
        continue;
      }
      // The Base64 text is decoded to bytes and then to a bitmap; a region lookup that misses
      // throws NullPointerException.
      byte[] value = Base64.decode(encoded, Base64.DEFAULT);
      Bitmap bitmap = BitmapFactory.decodeByteArray(value, 0, value.length);

      ttml.Region region = (ttml.Region) regions.get(image.first);
      Objects.requireNonNull(region);
      // Bitmap cues take line, anchor, position, width, height and vertical type from the region;
      // the other arguments are fixed values.
      result.add(new cue.Cue(null, null, null, bitmap, region.line, 0, region.lineAnchor, region.position, 0, Integer.MIN_VALUE, -Float.MAX_VALUE, region.width, region.height, false, Color.BLACK, region.verticalType, 0.0F));
    }

    for (Map.Entry textEntry : (Set<Map.Entry>) regionBuilders.entrySet()) {
      ttml.Region region = (ttml.Region) regions.get(textEntry.getKey());
      Objects.requireNonNull(region);

      cue.CueBuilder builder = (cue.CueBuilder) textEntry.getValue();
      CharSequence text = builder.text;
      Objects.requireNonNull(text);
      SpannableStringBuilder spans = (SpannableStringBuilder) text;

      // Spans marked for removal have their covered text deleted before the whitespace cleanup.
      ttml.RemovedTextSpan[] spanArray = (ttml.RemovedTextSpan[]) spans.getSpans(0, spans.length(), ttml.RemovedTextSpan.class);
      int spanCount = spanArray.length;
      int k = 0;
      while (k < spanCount) {
        ttml.RemovedTextSpan span = spanArray[k];
        spans.replace(spans.getSpanStart(span), spans.getSpanEnd(span), "");
        k++;
      }

      // Collapse runs of spaces, then trim spaces around line breaks and at both ends
      int j = 0;
      // Each space keeps itself and deletes the spaces right after it, so "a   b" becomes "a b"; j
      // then moves past the kept space.
      while (j < spans.length()) {
        if (spans.charAt(j) == 32) {
          int start2 = j + 1;
          int p = start2;
          while (p < spans.length() && spans.charAt(p) == 32) {
            p++;
          }
          int jmpLength = p - start2;
          if (jmpLength > 0) {
            spans.delete(j, j + jmpLength);
          }
        }
        j++;
      }

      if (spans.length() > 0 && spans.charAt(0) == 32) {
        spans.delete(0, 1);
      }

      // A space right after a newline is removed; runs were already collapsed, so one deletion per
      // newline is enough.
      int s = 0;
      while (s < spans.length() - 1) {
        if (spans.charAt(s) == 10 && spans.charAt(s + 1) == 32) {
          spans.delete(s + 1, s + 2);
        }
        s++;
      }

      if (spans.length() > 0 && spans.charAt(spans.length() - 1) == 32) {
        spans.delete(spans.length() - 1, spans.length());
      }

      // A space right before a newline is removed, so "a", space, newline, "b" becomes "a",
      // newline, "b".
      int u = 0;
      while (u < spans.length() - 1) {
        if (spans.charAt(u) == 32 && spans.charAt(u + 1) == 10) {
          spans.delete(u, u + 1);
        }
        u++;
      }

      // One trailing newline is dropped; this runs after the trailing-space removal.
      if (spans.length() > 0 && spans.charAt(spans.length() - 1) == 10) {
        spans.delete(spans.length() - 1, spans.length());
      }

      // Text cues take their layout from the region, including text size and size type, before the
      // builder is built.
      builder.line = region.line;
      builder.lineType = region.lineType;
      builder.lineAnchor = region.lineAnchor;
      builder.position = region.position;
      builder.size = region.width;
      builder.textSize = region.textSize;
      builder.textSizeType = region.textSizeType;
      builder.verticalType = region.verticalType;
      result.add(builder.build());
    }

    return result;
  }

  /**
   * Requires all five slots, then caps the tag size at the hash's output size in bytes: 20 for
   * SHA1, 28 for SHA224, 32 for SHA256, 48 for SHA384 and 64 for SHA512. For example SHA256 with
   * tag size 33 throws while 32 passes.
   */
  public aead.AesCtrHmacParameters buildHmacParams() throws GeneralSecurityException {
    if (((Integer) this.third) == null) {
      throw new GeneralSecurityException("AES key size is not set");
    }
    if (((Integer) this.fourth) == null) {
      throw new GeneralSecurityException("HMAC key size is not set");
    }
    Integer tagSizeValue = (Integer) this.fifth;
    if (tagSizeValue == null) {
      throw new GeneralSecurityException("tag size is not set");
    }
    if (((aead.ParameterOption) this.first) == null) {
      throw new GeneralSecurityException("hash type is not set");
    }
    if (((aead.ParameterOption) this.second) == null) {
      throw new GeneralSecurityException("variant is not set");
    }

    int tagSize = tagSizeValue;
    aead.ParameterOption hash = (aead.ParameterOption) this.first;

    if (hash == aead.ParameterOption.SHA1) {
      if (tagSize > 20) {
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1", tagSizeValue));
      }
    } else if (hash == aead.ParameterOption.SHA224) {
      if (tagSize > 28) {
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224", tagSizeValue));
      }
    } else if (hash == aead.ParameterOption.SHA256) {
      if (tagSize > 32) {
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256", tagSizeValue));
      }
    } else if (hash == aead.ParameterOption.SHA384) {
      if (tagSize > 48) {
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384", tagSizeValue));
      }
    } else {
      // Any hash option other than the five listed throws before a tag check.
      if (hash != aead.ParameterOption.SHA512) {
        throw new GeneralSecurityException("unknown hash type; must be SHA1, SHA224, SHA256, SHA384 or SHA512");
      }
      if (tagSize > 64) {
        throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512", tagSizeValue));
      }
    }

    // Arguments in order: AES key size, HMAC key size, tag size, variant from second, hash from
    // first.
    aead.AesCtrHmacParameters params = new aead.AesCtrHmacParameters((Integer) this.third, (Integer) this.fourth, (Integer) this.fifth, (aead.ParameterOption) this.second, (aead.ParameterOption) this.first);
    return params;
  }

  @Override
  public Object get() {
    // kind 2 builds a scheduler and kind 7 a session publisher; every other kind falls to remote
    // settings, which casts the slots to instance holders and providers.
    switch (this.kind) {
      case 2:
        return createScheduler();
      case 7:
        return createSessionPublisher();
      default:
        return createRemoteSettings();
    }
  }

  @Override
  public int size() {
    // The number of distinct event times, which is also the exclusive bound for getTimestamp.
    return ((long[]) second).length;
  }
}
