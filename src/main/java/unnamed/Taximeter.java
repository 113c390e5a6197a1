/*
 * Contract for a taximeter: current fare values and tariffs, listener and per-kind event handler
 * registration, driver and car ids, trip and shift records, and trip, pause and tariff control.
 * Callers get the implementation from TaximeterFactory.
 */
package unnamed;

import dk.pelvovia.cobra.com.TaximeterService;

import java.util.ArrayList;
import java.util.List;

public interface Taximeter {

	void attachService(TaximeterService service);

	String formatDuration(long l);

	String formatAmount(long l);

	/**
	 * The base class returns 0 here until a subclass computes a real fare.
	 */
	long computeFare(int distance, int duration, PersonRegType person, double lon, double lat);

	void reset();
	
	void updateRate(int id, boolean driverId);
	
	void addListener(TaximeterListener listener);
	
	/**
	 * Handlers are kept per event kind; the base class calls them on the notifying thread each
	 * time a value of that kind changes.
	 */
	void addEventHandler(EventKind event, EventListener handler);

	boolean applyAdjustment(AdjustmentType fee, int amount);
	
	boolean isLocked(int bytes);
	
	boolean pay(PaymentType type, int meters, boolean echoResponse, int chainCount);
	
	int getPrice();

	int getPaid();
	
	String getRateName();

	public boolean isActive();
	
	/**
	 * The base class returns false after moving the driver state to OFFDUTY.
	 */
	boolean connect();
	
	int getDriverId();
	void setDriverId(int driverId);
	
	int getCarId();

	List getTripPersons(int tripNumber);

	TripKvitRecord getTripByDispatchRef(int dispatchRef);

	boolean togglePause();
	boolean isPaused();

	boolean hasOption(int bytes);
	
	int getDistance();

	boolean hasFlag(int bytes);
	
	int getTips();
	
	TripRecord getRecord(int index);

    int getFee();

	ShiftWithPauses getShiftWithPauses(int shiftNumber);

	TimeSpan getStatus();

	TripBundle getTripBundle(int tripNumber);
	
	void removeListener(TaximeterListener listener);

	void stop();

	void resume();

	void setTariff(int number);

	void startTrip();

	void setCount(int count);

	String getLabel(int index);

	void endTrip();

	String getText(int index);

	void refresh();

	ArrayList getRates();

    void removeEventHandler(EventKind event, EventListener handler);
}
