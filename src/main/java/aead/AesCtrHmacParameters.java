/*
 * Holds the key sizes, tag size, variant and hash of AES-CTR-HMAC parameters as final fields that
 * the constructor sets without checking their ranges.
 */
package aead;

public class AesCtrHmacParameters {
  public final int aesKeySizeBytes;
  public final int hmacKeySizeBytes;
  public final int tagSizeBytes;
  /**
   * variant and hashType share one enum, so the type alone doesn't keep hash values apart from
   * variant values.
   */
  public final ParameterOption variant;
  public final ParameterOption hashType;

  public AesCtrHmacParameters(int aesKeySizeBytes, int hmacKeySizeBytes, int tagSizeBytes, ParameterOption variant, ParameterOption hashType) {
    this.aesKeySizeBytes = aesKeySizeBytes;
    this.hmacKeySizeBytes = hmacKeySizeBytes;
    this.tagSizeBytes = tagSizeBytes;
    this.variant = variant;
    this.hashType = hashType;
  }
}
