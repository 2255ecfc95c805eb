package sessionsdi;

/** Asks the provider it wraps once, on the first get(), and keeps the value. */
public class LazyProvider implements lazyvalue.LazyValue {
  private inject.ValueProvider provider;
  private Object value;

  public LazyProvider(inject.ValueProvider provider) {
    this.provider = provider;
  }

  @Override
  public synchronized Object get() {
    if (provider != null) {
      value = provider.get();
      provider = null;
    }
    return value;
  }
}
