/*
 * Holds what event scheduling needs, all fixed at construction: the executor, the backend
 * registry, the work scheduler for uploads, the event store and a synchronization guard. The
 * registry returns null for an unregistered backend name.
 */
package scheduler;

import java.util.concurrent.Executor;

/** Stores events and schedules their upload, on its executor. */
public class DefaultScheduler {
  public final Executor executor;
  public final backends.BackendRegistry backendRegistry;
  public final scheduling.WorkScheduler workScheduler;
  public final common.EventStore eventStore;
  public final synchronization.SynchronizationGuard guard;

  public DefaultScheduler(Executor executor, backends.BackendRegistry backendRegistry, scheduling.WorkScheduler workScheduler, common.EventStore eventStore, synchronization.SynchronizationGuard guard) {
    this.executor = executor;
    this.backendRegistry = backendRegistry;
    this.workScheduler = workScheduler;
    this.eventStore = eventStore;
    this.guard = guard;
  }
}
