package imagecapture;

/** Hands a processing request (kind 0) or an error (kind 1) to the pipeline. */
public class PipelineStep {
  public final ProcessingPipeline pipeline;
  public final int kind;

  public PipelineStep(ProcessingPipeline pipeline, int kind) {
    this.pipeline = pipeline;
    this.kind = kind;
  }
}
