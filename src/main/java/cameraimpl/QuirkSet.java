package cameraimpl;

/** The device quirks the processing works around. */
public class QuirkSet {
}
