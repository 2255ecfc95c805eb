/*
 * Interface giving a time value as a long through getTime.
 */
package runtime;

public interface Clock {
  long getTime();
}
