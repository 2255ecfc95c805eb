/*
 * Runs one scheduling step for an event. If the event's backend is registered, it stores the event
 * and schedules work for its context inside one critical section, then reports success to the
 * callback. The kind field is kept but run never reads it.
 */
package support;

/** Work run on the scheduler's executor; kind 3 stores an event and schedules its upload. */
public class TaskRunnable implements Runnable {
  public final scheduler.DefaultScheduler scheduler;
  public final runtime.TransportContext context;
  public final transport.ScheduleCallback callback;
  public final runtime.EventInternal event;
  public final int kind;

  public TaskRunnable(scheduler.DefaultScheduler scheduler, runtime.TransportContext context, transport.ScheduleCallback callback, runtime.EventInternal event, int kind) {
    this.scheduler = scheduler;
    this.context = context;
    this.callback = callback;
    this.event = event;
    this.kind = kind;
  }

  @Override
  public void run() {
    // An unknown backend is reported through the callback, and nothing is stored or scheduled.
    if (scheduler.backendRegistry.get(context.backendName) == null) {
      callback.onSchedule(new IllegalArgumentException("Transport backend '" + context.backendName + "' is not registered"));
      return;
    }
    // Persisting and scheduling run together under the guard's lock, so no other process sees one
    // without the other.
    scheduler.guard.runCriticalSection(() -> {
      scheduler.eventStore.persist(context, event);
      scheduler.workScheduler.schedule(context);
    });
    callback.onSchedule(null);
  }
}
