package runtime;

/** The backend events go to, and their priority. */
public class TransportContext {
  public final String backendName;
  public final int priority;

  public TransportContext(String backendName, int priority) {
    this.backendName = backendName;
    this.priority = priority;
  }

  public TransportContext withPriority(int priority) {
    return new TransportContext(backendName, priority);
  }
}
