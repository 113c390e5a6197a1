/*
 * Two encryption choices for the link to the central, chosen by enum constant.
 */
package unnamed;

/**
 * Encryption types for CentralService
 */
public enum LinkEncryption {
   /**
    * Declaration order fixes the ordinals that EncryptionTypeOrdinalMap indexes; a new constant
    * maps to 0 there.
    */
   NONE,
   BLOWFISH
}
