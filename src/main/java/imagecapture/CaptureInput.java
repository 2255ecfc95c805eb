/*
 * Describes the capture node's inputs. The size, the input and output formats, the reader adapter
 * flag and the request and error edges are fixed at construction. The two callbacks and three
 * surfaces are mutable fields that stay null until something assigns them.
 */
package imagecapture;

import android.util.Size;
import java.util.List;

/** The capture node: its surfaces, callbacks and the edges it sends requests and errors on. */
public class CaptureInput {
  public final Size size;
  public final int inputFormat;
  public final List outputFormats;
  public final boolean useReaderAdapter;
  public final processing.Edge requestEdge;
  public final processing.Edge errorEdge;
  public cameraimpl.CaptureCallback primaryCallback;
  public cameraimpl.CaptureCallback secondaryCallback;
  public cameraimpl.DeferrableSurface surface;
  public cameraimpl.DeferrableSurface secondarySurface;
  public cameraimpl.DeferrableSurface postviewSurface;

  public CaptureInput(Size size, int inputFormat, List outputFormats, boolean useReaderAdapter, processing.Edge requestEdge, processing.Edge errorEdge) {
    this.size = size;
    this.inputFormat = inputFormat;
    this.outputFormats = outputFormats;
    this.useReaderAdapter = useReaderAdapter;
    this.requestEdge = requestEdge;
    this.errorEdge = errorEdge;
  }
}
