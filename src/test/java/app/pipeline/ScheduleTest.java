/*
 * Tests that scheduling an event through a runtime built over a DefaultScheduler stores the
 * converted event and passes its context to the work scheduler. It also checks that an unknown
 * backend or a null transformer fails. The sender helper wires lambdas that record into the shared
 * stored and scheduled lists. Because the executor and guard run each task inline, every assertion
 * can read results right after schedule returns.
 */
package app.pipeline;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Scheduling an event through the runtime's scheduler. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleTest {
  final ArrayList stored = new ArrayList();
  final ArrayList scheduled = new ArrayList();
  /**
   * Starts non-null, so a later assertNull shows the callback actually ran and reported no error.
   */
  final Exception[] heard = {new Exception("not called")};
  final transport.Encoding encoding = new transport.Encoding();

  /** A sender whose scheduler, made by the scheduler factory, knows the backend "known" and runs at once. */
  ObjectBag sender(String backend, transport.Transformer transformer) {
    // Running each task inline makes scheduling synchronous, so results exist as soon as schedule
    // returns.
    inject.ValueProvider executor = () -> (java.util.concurrent.Executor) Runnable::run;
    // Only the name "known" resolves, and any other name gets null, which the second test sees
    // reported as IllegalArgumentException.
    inject.ValueProvider registry = () -> (backends.BackendRegistry) name -> name.equals("known") ? "backend" : null;
    inject.ValueProvider store = () -> (common.EventStore) (context, event) -> stored.add(new Object[] {context, event});
    inject.ValueProvider guard = () -> (synchronization.SynchronizationGuard) Runnable::run;
    support.WorkSchedulerProvider work = () -> (scheduling.WorkScheduler) scheduled::add;
    scheduler.DefaultScheduler scheduler = (scheduler.DefaultScheduler) new ObjectBag(executor, registry, work, store, guard, 2).get();
    // The clocks fixed at 1000 and 7 are the values later asserted as eventMillis and
    // uptimeMillis.
    runtime.TransportRuntime transportRuntime = new runtime.TransportRuntime(() -> 1000L, () -> 7L, scheduler);
    return new ObjectBag(new runtime.TransportContext(backend, 0), "metrics", encoding, transformer, transportRuntime, 0);
  }

  /**
   * A null productId leaves productData unset, which covers the missing-product case.
   */
  static transport.Event event(Integer productId) {
    transport.Event event = new transport.Event();
    event.payload = "hi";
    event.priority = 2;
    if (productId != null) {
      event.productData = new transport.ProductData();
      event.productData.productId = productId;
    }
    return event;
  }

  @Test
  public void scheduleStoresTheBuiltEventUnderPrioritizedContext() {
    sender("known", payload -> ((String) payload).getBytes()).schedule(event(42), error -> heard[0] = error);
    assertNull(heard[0]);
    // Each stored entry is the {context, event} pair recorded by the store lambda.
    runtime.TransportContext context = (runtime.TransportContext) ((Object[]) stored.get(0))[0];
    runtime.EventInternal event = (runtime.EventInternal) ((Object[]) stored.get(0))[1];
    // The stored context carries the event's priority 2, not the 0 the sender's context was built
    // with.
    assertEquals(2, context.priority);
    assertEquals("metrics", event.transportName);
    assertEquals("hi", new String(event.payload.bytes));
    assertSame(encoding, event.payload.encoding);
    assertEquals(1000, event.eventMillis);
    assertEquals(7, event.uptimeMillis);
    assertEquals(42, (int) event.productId);
    // The same context object reaches the work scheduler exactly once.
    assertEquals(Arrays.asList(context), scheduled);
  }

  @Test
  public void scheduleHandlesMissingProductDataUnknownBackendAndNoTransformer() {
    sender("known", payload -> new byte[0]).schedule(event(null), error -> heard[0] = error);
    assertNull(((runtime.EventInternal) ((Object[]) stored.get(0))[1]).productId);
    // Cleared so that the unknown-backend case can prove nothing was stored.
    stored.clear();
    sender("unknown", payload -> new byte[0]).schedule(event(1), error -> heard[0] = error);
    assertTrue(heard[0] instanceof IllegalArgumentException);
    assertTrue(stored.isEmpty());
    // A null transformer fails at once with this message instead of reaching the callback.
    assertEquals("Null transformer", assertThrows(NullPointerException.class, () -> sender("known", null).schedule(event(1), error -> { })).getMessage());
  }
}
