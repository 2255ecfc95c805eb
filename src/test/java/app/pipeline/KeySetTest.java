/*
 * Tests ObjectBag.addPrimitive on a set made for Object. Entries are filed in a map keyed by
 * output prefix and kept in a list of all entries, and the primary entry is remembered. It also
 * checks each refusal and its message.
 */
package app.pipeline;

import static org.junit.Assert.*;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.Map;
import keyproto.KeyStatus;
import keyproto.OutputPrefixType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import primitives.PrefixKey;
import primitives.PrimitiveEntry;

/** Adding primitives to a keyed set. */
@RunWith(RobolectricTestRunner.class)
public class KeySetTest {
  static keyproto.KeyEntry key(KeyStatus status, OutputPrefixType type) {
    // Every key has the same type url and the id 0x01020304, so the cases differ only by status
    // and prefix type.
    return new keyproto.KeyEntry(new keyproto.KeyData("type.url/AesKey", new byte[] {9}, 1), status, 0x01020304, type);
  }

  static keyproto.KeyEntry key(OutputPrefixType type) {
    return key(KeyStatus.ENABLED, type);
  }

  @Test
  public void addPrimitiveFilesEntriesByOutputPrefix() throws Exception {
    ObjectBag set = new ObjectBag(Object.class);
    // The first argument is the full primitive, the second the plain one, and the last flag makes
    // the entry primary.
    set.addPrimitive("versioned", null, key(OutputPrefixType.VERSIONED), true);
    set.addPrimitive(null, "legacy", key(OutputPrefixType.LEGACY), false);
    set.addPrimitive(null, "compat", key(OutputPrefixType.COMPAT), false);
    set.addPrimitive("raw", null, key(OutputPrefixType.RAW), false);
    Map byPrefix = (Map) set.second;
    // The versioned prefix is byte 1 followed by the id 0x01020304 as bytes 1, 2, 3, 4. Legacy and
    // compat share byte 0 followed by the same bytes, and are listed in the order they were added.
    List versioned = (List) byPrefix.get(new PrefixKey(new byte[] {1, 1, 2, 3, 4}));
    assertEquals("versioned", ((PrimitiveEntry) versioned.get(0)).fullPrimitive);
    List legacy = (List) byPrefix.get(new PrefixKey(new byte[] {0, 1, 2, 3, 4}));
    assertEquals("legacy", ((PrimitiveEntry) legacy.get(0)).primitive);
    assertEquals("compat", ((PrimitiveEntry) legacy.get(1)).primitive);
    PrimitiveEntry raw = (PrimitiveEntry) ((List) byPrefix.get(new PrefixKey(new byte[0]))).get(0);
    // A raw key is filed under an empty prefix and gets no id requirement, while the versioned
    // entry keeps the key id.
    assertNull(raw.key.serialization.idRequirement);
    assertEquals(0x01020304, (int) ((PrimitiveEntry) versioned.get(0)).key.serialization.idRequirement);
    assertEquals("type.url/AesKey", raw.keyType);
    // Slot three lists all four entries, and slot four holds the primary entry.
    assertEquals(4, ((List) set.third).size());
    assertSame(versioned.get(0), set.fourth);
  }

  @Test
  public void addPrimitiveRefusesWhatTheSetCannotTake() throws Exception {
    ObjectBag set = new ObjectBag(Object.class);
    assertEquals("only ENABLED key is allowed", assertThrows(GeneralSecurityException.class,
        () -> set.addPrimitive("p", null, key(KeyStatus.DISABLED, OutputPrefixType.RAW), false)).getMessage());
    assertEquals("at least one of the `fullPrimitive` or `primitive` must be set", assertThrows(GeneralSecurityException.class,
        () -> set.addPrimitive(null, null, key(OutputPrefixType.RAW), false)).getMessage());
    assertEquals("unknown output prefix type", assertThrows(GeneralSecurityException.class,
        () -> set.addPrimitive("p", null, key(OutputPrefixType.UNKNOWN_PREFIX), false)).getMessage());
    // The first primary is accepted, so only the second one is refused.
    set.addPrimitive("p", null, key(OutputPrefixType.RAW), true);
    assertEquals("you cannot set two primary primitives", assertThrows(IllegalStateException.class,
        () -> set.addPrimitive("q", null, key(OutputPrefixType.RAW), true)).getMessage());
    // Clearing slot two puts the set into its built state.
    set.second = null;
    assertEquals("addPrimitive cannot be called after build", assertThrows(IllegalStateException.class,
        () -> set.addPrimitive("p", null, key(OutputPrefixType.RAW), false)).getMessage());
  }
}
