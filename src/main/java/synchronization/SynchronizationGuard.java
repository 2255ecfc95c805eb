package synchronization;

public interface SynchronizationGuard {
  /** Runs the section with the store locked against other processes. */
  void runCriticalSection(Runnable section);
}
