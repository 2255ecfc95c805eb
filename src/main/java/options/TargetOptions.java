/*
 * Declares the string key naming a use case's target name option.
 */
package options;

public interface TargetOptions {
  String TARGET_NAME = "useCase.targetName";
}
