package unnamed;

import com.sun.jna.IntegerType;
import com.sun.jna.Native;

/**
 * Vorzeichenloser Ganzzahltyp für den C-Typ size_t
 */
public class SizeT extends IntegerType {
    public SizeT() {
        this(0);
    }

    /**
     * @param zahl die Zahl, die eingetragen werden soll
     */
    public SizeT(long zahl) {
        // Unsigned, with the platform's size_t width, so it is 4 or 8 bytes depending on the
        // device.
        super (Native.SIZE_T_SIZE, zahl, true);
    }
}
