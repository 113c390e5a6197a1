package unnamed;

/**
 * Translates LinkEncryption ordinals to 1-based codes: NONE gives 1, BLOWFISH gives 2, any other
 * constant 0.
 */
public class EncryptionTypeOrdinalMap {
	public static final int[] ordinals;
    
    static {
        ordinals = new int[LinkEncryption.values().length];
        // Each entry sits in its own try so a constant missing at run time leaves only its slot at
        // 0.
        try {
            ordinals[LinkEncryption.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
        	ordinals[LinkEncryption.BLOWFISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
