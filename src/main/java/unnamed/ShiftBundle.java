package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given trip and pause lists by reference. The no-argument form starts with a null
 * header and empty lists.
 */
public class ShiftBundle {
    private static final String TAG = ShiftBundle.class.getSimpleName();
    private ShiftRecord header = null;
    private List trips = new ArrayList();
    private List pauses = new ArrayList();

    public ShiftBundle() {
    }

    public ShiftBundle(ShiftRecord header, List trips, List pauses) {
        this.header = header;
        this.trips = trips;
        this.pauses = pauses;
    }
}
