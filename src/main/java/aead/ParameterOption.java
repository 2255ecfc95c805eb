package aead;

/** The hashes and the variants that AES-CTR-HMAC parameters are made of. */
public enum ParameterOption {
  SHA1, SHA224, SHA256, SHA384, SHA512,
  VERSIONED, LEGACY, NO_PREFIX
}
