/*
 * Declares the string key naming a use case's capture unpacker option.
 */
package cameraimpl;

public interface UseCaseOptions {
  String CAPTURE_UNPACKER = "useCase.captureUnpacker";
}
