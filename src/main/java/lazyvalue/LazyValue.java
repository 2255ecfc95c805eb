package lazyvalue;

/** A provider whose value is made on the first get() and kept. */
public interface LazyValue extends inject.ValueProvider {
}
