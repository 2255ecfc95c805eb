/*
 * Declares the string key naming a use case's IO executor option.
 */
package options;

public interface ExecutorOptions {
  String IO_EXECUTOR = "useCase.ioExecutor";
}
