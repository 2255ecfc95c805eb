/*
 * An empty class; OutputConfig holds an instance as its dynamic range.
 */
package cameracore;

public class DynamicRange {
}
