package sessionsdi;

/** Holds an instance made once. */
public class InstanceHolder {
  public Object instance;

  public InstanceHolder(Object instance) {
    this.instance = instance;
  }
}
