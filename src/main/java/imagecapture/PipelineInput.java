package imagecapture;

import java.util.List;

/** The pipeline's input: the edges for requests and errors, the input and output formats. */
public class PipelineInput {
  public final processing.Edge requestEdge;
  public final processing.Edge errorEdge;
  public final int inputFormat;
  public final List outputFormats;

  public PipelineInput(processing.Edge requestEdge, processing.Edge errorEdge, int inputFormat, List outputFormats) {
    this.requestEdge = requestEdge;
    this.errorEdge = errorEdge;
    this.inputFormat = inputFormat;
    this.outputFormats = outputFormats;
  }
}
