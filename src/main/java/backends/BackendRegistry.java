package backends;

public interface BackendRegistry {
  /** The backend of that name, or null when none is registered. */
  Object get(String backendName);
}
