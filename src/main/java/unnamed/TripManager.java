/*
 * Process-wide singleton that caches the open trip, an Assignment, read from AssignmentDatabase.
 * getCurrentTrip loads it lazily whenever the cache is null. saveTrip stores a trip and then tries
 * to load it, removeCurrentTrip closes the trip and empties the cache, and clearAll wipes the
 * database. The Context sits in a static field that is set only when the instance is first
 * created.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public class TripManager {
    private static Context context;

    private static final String TAG = TripManager.class.getSimpleName();

    private static TripManager instance = null;

    private Assignment currentTrip;

    private TripManager(Context context) {
        this.currentTrip = null;
        TripManager.context = context;
        // lädt die offene Fahrt, falls vorhanden
        getCurrentTrip();
    }

    /**
     * Only the first call's context is stored; later calls ignore their argument and return the
     * existing instance.
     */
    public static TripManager getInstance(Context context) {
        if (instance == null) {
            instance = new TripManager(context);
        }

        return instance;
    }

    public Assignment getCurrentTrip() {
        if (currentTrip == null) {
            if (context != null) {
                List<Integer> ids = AssignmentDatabase.getInstance( context).getNextTripRefs();

                // An empty list leaves the cache null, so the next call queries again. With
                // several refs, only ids.get(0) is read, after the warning is logged.
                if ( ids.size() > 0 ) {
                    if ( ids.size() > 1 )
                        FLog.warning(TripManager.TAG, "more than one open trip ?, we take the newest");
                    currentTrip = AssignmentDatabase.getInstance( context).readAssignment( ids.get( 0 ) );
                }
            }
        }

        return currentTrip;
    }

    public boolean saveTrip(Assignment trip) {
        boolean result = false;

        if (trip != null && context != null) {
            AssignmentDatabase.getInstance( context).addAssignment(trip, AssignmentState.OPEN);
            // This reload only has an effect when nothing is cached; an already cached trip stays
            // in place.
            getCurrentTrip();
            result = true;
        } else if (trip != null) {
            AssignmentDatabase.getInstance( context).addAssignment(trip, AssignmentState.WAITING);
        }

        return result;
    }

    public void removeCurrentTrip() {
        if (currentTrip != null && context != null) {
            // Closes the trip in the database by its trip reference, then drops the cache so the
            // next lookup reloads.
            AssignmentDatabase.getInstance(context).closeAssignment(currentTrip.getRoute().getTripRef());
            // Clearing the cache makes the next getCurrentTrip query the database again.
            currentTrip = null;
        }
    }

    public void clearAll() {
        if (context != null) {
            AssignmentDatabase.getInstance( context).deleteAll();
            // The cache is cleared only together with the database, and only when a context is
            // present.
            currentTrip = null;
        }
    }
}
