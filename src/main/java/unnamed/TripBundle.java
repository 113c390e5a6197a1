package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given trip and pause lists by reference. The no-argument form starts with a null
 * header and empty lists.
 */
public class TripBundle {
    private static final String TAG = TripBundle.class.getSimpleName();
    private TripKvitRecord header = null;
    private List trips = new ArrayList();
    private List pauses = new ArrayList();

    public TripBundle() {
    }

    public TripBundle(TripKvitRecord header, List trips, List pauses) {
        this.header = header;
        this.trips = trips;
        this.pauses = pauses;
    }
}
