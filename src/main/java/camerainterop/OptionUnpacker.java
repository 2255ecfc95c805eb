package camerainterop;

/** Turns a use case's config into the options of its capture session. */
public interface OptionUnpacker {
  void unpack(cameraimpl.ImageCaptureConfig config, cameraimpl.SessionConfigBuilder builder);
}
