package unnamed;

/**
 * Receives flag changes and the fare info of a Trip2.
 */
public interface StatusCallback {
	void onFlagChanged(boolean flag);
	
	void onFareInfo(Trip2 dkstTrip);
}
