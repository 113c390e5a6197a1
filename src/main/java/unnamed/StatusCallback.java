package unnamed;

/**
 * Receives flag changes and the fare info of an Assignment.
 */
public interface StatusCallback {
	void onFlagChanged(boolean flag);
	
	void onFareInfo(Assignment dkstTrip);
}
