package support;

/** The caller's provider of the work scheduler. */
public interface WorkSchedulerProvider extends inject.ValueProvider {
}
