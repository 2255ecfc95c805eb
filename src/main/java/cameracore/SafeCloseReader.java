package cameracore;

/** Closes its reader once, however often it is asked. */
public class SafeCloseReader {
  public final cameraimpl.ImageReaderSource reader;
  public boolean closed;

  public SafeCloseReader(cameraimpl.ImageReaderSource reader) {
    this.reader = reader;
  }

  public synchronized void close() {
    if (!closed) {
      closed = true;
      reader.close();
    }
  }
}
