package unnamed;

import com.sun.jna.Callback;

/**
 * Dies ist die Schnittstelle, mit der Java-Code aus der nativen Bibliothek heraus aufgerufen wird.
 */

public interface DrivingActionIteratorCallback extends Callback {
    /**
     * JNA calls the single method of a Callback interface; the argument order must match the
     * native caller.
     */
    int SatnavDrivingActionIteratorCallback(int distTo, int distAfter, int distTotal, int descrNo, String name, int exitNo);
}
