package scheduling;

public interface WorkScheduler {
  /** Schedules the upload of the events stored for the context. */
  void schedule(runtime.TransportContext context);
}
