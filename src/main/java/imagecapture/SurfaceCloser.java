package imagecapture;

/** Closes a surface's reader once the surface has terminated; there is none for a postview. */
public class SurfaceCloser implements Runnable {
  public final cameracore.SafeCloseReader reader;
  public final int kind;

  public SurfaceCloser(cameracore.SafeCloseReader reader, int kind) {
    this.reader = reader;
    this.kind = kind;
  }

  @Override
  public void run() {
    if (reader != null) {
      reader.close();
    }
  }
}
