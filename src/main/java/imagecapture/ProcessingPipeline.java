/*
 * Holds the processing pipeline's executor, camera characteristics and a QuirkSet made for each
 * instance. Public fields hold the pipeline's input and its steps. The constructor sets only the
 * executor and the characteristics. The input, the forceYuv flag and every step field stay null or
 * false until assigned.
 */
package imagecapture;

import android.hardware.camera2.CameraCharacteristics;
import java.util.concurrent.Executor;

/** The steps that turn a captured image into its results, run on the executor. */
public class ProcessingPipeline {
  public final Executor executor;
  public final CameraCharacteristics characteristics;
  public final cameraimpl.QuirkSet quirks = new cameraimpl.QuirkSet();
  public boolean forceYuv;
  public PipelineInput input;
  public Operation imageToPacket;
  public Operation bitmapToPacket;
  public Operation yuvConverter;
  public common.QuirkOperation quirkProcessor;
  public misc.IndexedOperation jpegToBitmap;
  public ImageOperation cropper;
  public ImageOperation jpegEncoder;
  public ImageOperation imageToFile;

  public ProcessingPipeline(Executor executor, CameraCharacteristics characteristics) {
    this.executor = executor;
    this.characteristics = characteristics;
  }
}
