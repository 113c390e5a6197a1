package unnamed;

/**
 * Translates EncryptionType2 ordinals to 1-based codes: NONE gives 1, BLOWFISH gives 2, any other
 * constant 0.
 */
public class EncryptionTypeOrdinalMap {
	public static final int[] ordinals;
    
    static {
        ordinals = new int[EncryptionType2.values().length];
        // Each entry sits in its own try so a constant missing at run time leaves only its slot at
        // 0.
        try {
            ordinals[EncryptionType2.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
        	ordinals[EncryptionType2.BLOWFISH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
