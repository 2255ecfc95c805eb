/*
 * Combines two sets of fields in one mutable class: capture node state, meaning the pending
 * request, adapter, input, readers and pipeline input, and key serialization data.
 * createSerialization fills only the serialization fields and leaves every node state field null.
 */
package serial;

/** What a capture node keeps from build to release; also a key in its serialized form. */
public class CaptureState {
  public Object pendingRequest;
  public Object readerAdapter;
  public Object input;
  public Object primaryReader;
  public Object secondaryReader;
  public Object pipelineInput;
  public String typeUrl;
  public byte[] value;
  public int keyMaterialType;
  public keyproto.OutputPrefixType outputPrefixType;
  public Integer idRequirement;

  public static CaptureState createSerialization(String typeUrl, byte[] value, int keyMaterialType, keyproto.OutputPrefixType outputPrefixType, Integer idRequirement) {
    CaptureState serialization = new CaptureState();
    serialization.typeUrl = typeUrl;
    // The value array is kept as passed, without copying.
    serialization.value = value;
    serialization.keyMaterialType = keyMaterialType;
    serialization.outputPrefixType = outputPrefixType;
    serialization.idRequirement = idRequirement;
    return serialization;
  }
}
