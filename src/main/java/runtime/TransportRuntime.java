/*
 * Holds an event clock, an uptime clock and the scheduler, all fixed at construction.
 */
package runtime;

public class TransportRuntime {
  public final Clock eventClock;
  public final Clock uptimeClock;
  public final scheduler.DefaultScheduler scheduler;

  public TransportRuntime(Clock eventClock, Clock uptimeClock, scheduler.DefaultScheduler scheduler) {
    this.eventClock = eventClock;
    this.uptimeClock = uptimeClock;
    this.scheduler = scheduler;
  }
}
