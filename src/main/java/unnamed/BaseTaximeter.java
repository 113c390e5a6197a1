/*
 * Abstract base for taximeters that holds the current trip totals (price, distance, tips, fee,
 * paid), the selected tariff and the driver state, and fans out changes to registered callbacks.
 * Subclasses call the protected notify methods, which put one value into a Bundle under the event
 * kind's name and pass it to dispatchEvent, which calls every handler registered for that kind. A
 * separate listener list is told about active-state changes through setActive. Many interface
 * operations here return fixed defaults (false, null, -1, 0 or an empty list) for subclasses to
 * override.
 */
package unnamed;

import android.os.Bundle;

import dk.pelvovia.cobra.com.TaximeterService;
import dk.pelvovia.cobra.taximeter.shift.ShiftData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public abstract class BaseTaximeter implements Taximeter {
	
	private final static String TAG = BaseTaximeter.class.getSimpleName();
	
	protected TariffItem rate;
	protected int price;
	protected int distance;
	protected int tips;
	protected int fee;
	protected int paid;
	/**
	 * Tariffs searched by tariff id in findRate; each element is cast to TariffItem there.
	 */
	protected final ArrayList rates;
	/**
	 * Maps each EventKind to its ArrayList of EventListener handlers, called in the order they
	 * were added.
	 */
	protected final Map handlers;
	/**
	 * TaximeterListener objects told about active-state changes; separate from the per-kind event
	 * handlers.
	 */
	private List listeners;
	private DriverState state;
	private boolean active;
	
	public BaseTaximeter() {
		super();
		rates = new ArrayList();
		rate = null;
		price = 0;
		distance = 0;
		tips = 0;
		fee = 0;
		paid = 0;
        active = false;
        state = DriverState.INIT;
		handlers = new HashMap();
		listeners = new ArrayList();
		// Creates one empty list per event kind up front, so addEventHandler, removeEventHandler
		// and dispatchEvent can cast handlers.get(event) without a null check.
		EventKind[] kinds = EventKind.values();
		EventKind[] allKinds = kinds;
		int count = allKinds.length;
		for(int index = 0; index < count; ++index) {
			EventKind k = allKinds[index];
			handlers.put(k, new ArrayList());
		}

	}

	public long computeFare(int duration, int meters, PersonRegType person, double lon, double lat) {
		return 0;
	}
	
	public void reset() {
	}

	protected void notifyPrice(int price) {
		// The value is stored under the key "PRICE", the enum name, so a handler reads it back
		// with the same key.
		Bundle args = new Bundle();
		args.putInt(EventKind.PRICE.name(), price);
		dispatchEvent(EventKind.PRICE, args);
	}
	
	public void addListener(TaximeterListener l) {
		listeners.add(l);
	}

	public void addEventHandler(EventKind event, EventListener handler) {
		((ArrayList)handlers.get(event)).add(handler);
	}

	protected void notifyRate(TariffItem rate) {
		// The rate must not be null, since its toString() is the value sent.
		Bundle args = new Bundle();
		args.putString(EventKind.RATE.name(), rate.toString());
		dispatchEvent(EventKind.RATE, args);
	}

	public void attachService(TaximeterService service) {
	}

	protected void notifyShift(ShiftData data) {
		Bundle args = new Bundle();
		args.putParcelable(EventKind.SHIFTDATA.name(), data);
		dispatchEvent(EventKind.SHIFTDATA, args);
	}

	/**
	 * Listeners are called on the calling thread. They must not add or remove listeners inside
	 * onTm3Changed while this loop runs.
	 */
	protected void setActive(boolean active) {
		// The flag is stored before listeners run, so a listener calling isActive() already sees
		// the new value.
		this.active = active;
		Iterator it = listeners.iterator();
		while (it.hasNext()) {
			TaximeterListener t = (TaximeterListener)it.next();
			t.onTm3Changed(active);
		}
	}
	
	public boolean applyAdjustment(AdjustmentType type, int amount) {
		return false;
	}

	public boolean pay(PaymentType type, int amount, boolean recovery, int id) {
		return false;
	}
	
	public int getPrice() {
		return price;
	}
	
	protected void notifyDistance(int distance) {
		Bundle args = new Bundle();
		args.putInt(EventKind.DISTANCE.name(), distance);
		dispatchEvent(EventKind.DISTANCE, args);
	}
	
	public void removeListener(TaximeterListener l) {
		listeners.remove(l);
	}

	public void removeEventHandler(EventKind event, EventListener handler) {
		((ArrayList)handlers.get(event)).remove(handler);
	}
	
	public int getPaid() {
		return paid;
	}

	protected void notifyPaid(int paid) {
		Bundle args = new Bundle();
		args.putInt(EventKind.PAID.name(), paid);
		dispatchEvent(EventKind.PAID, args);
	}
	
	public String getRateName() {
		if (null != rate)
			return rate.toString();
		return "";
	}

	protected void notifyFee(int fee) {
		Bundle args = new Bundle();
		args.putInt(EventKind.FEE.name(), fee);
		dispatchEvent(EventKind.FEE, args);
	}

	protected void notifyTips(int tips) {
		Bundle args = new Bundle();
		args.putInt(EventKind.TIPS.name(), tips);
		dispatchEvent(EventKind.TIPS, args);
	}
	
	public boolean isActive() {
		return active;
	}
	
	protected void findRate(int id) {
		// Cleared first, so if no tariff has the id, rate stays null and getRateName returns "".
		// The search does not stop at a match: with two tariffs of the same id, both are announced
		// and the later one stays selected.
		rate = null;
		Iterator it = rates.iterator();
		while (it.hasNext()) {
			TariffItem tt = (TariffItem)it.next();
			if (tt.getTariffId() == id) {
				rate = tt;
				notifyRate(rate);
			}
		}
	}
	
	/**
	 * Keeps the local field and the shared StateManager in step.
	 */
	private void setState(DriverState state){
		this.state = state;
		StateManager.getInstance().updateState(state);
	}

	public void setDriverId(int id) {
	}

	public List getTripPersons(int tripNumber) {
		return new ArrayList();
	}
	
	/**
	 * Passes through CONNECTING to OFFDUTY and reports false; subclasses supply a real connection.
	 */
	public boolean connect() {
		setState(DriverState.CONNECTING);
		setState(DriverState.OFFDUTY);
		return false;
	}
	
	public int getDriverId() {
		// Logs a warning and returns -1 as the no-id value.
		FLog.warning(TAG, "default fail value for 'getDriverId()'");
		return -1;
	}
	
	public int getCarId() {
		FLog.warning(TAG, "default fail value for 'getCarID()'");
		return -1;
	}

	public TripKvitRecord getTripByDispatchRef(int dispatchRef) {
		return null;
	}
	
	public int getDistance() {
		return distance;
	}

	public int getTips() {
		return tips;
	}
	
	public int getFee() {
		return fee;
	}

	public boolean togglePause() {
		FLog.warning(TAG, "default false value for 'pause()'");
		return false;
	}

	public boolean isPaused() {
		FLog.warning(TAG, "default false value for 'inPause()'");
		return false;
	}

	public boolean hasOption(int option) {
		return false;
	}

	public boolean hasFlag(int flag) {
		return false;
	}

	public TripRecord getRecord(int arg0) {
		return null;
	}

	public ShiftWithPauses getShiftWithPauses(int shiftNumber) {
		return null;
	}

	public TimeSpan getStatus() {
		return null;
	}

	public TripBundle getTripBundle(int tripNumber) {
		return null;
	}
	
	public boolean isLocked(int bytes) {
		return false;
	}

	/**
	 * Handlers run on the calling thread, in order. A handler must not add or remove handlers for
	 * the same kind inside onEvent, since the ArrayList iterator would then throw
	 * ConcurrentModificationException.
	 */
	private void dispatchEvent(EventKind event, Bundle data) {
		ArrayList handlerList = (ArrayList)handlers.get(event);
		Iterator it = handlerList.iterator();
		while (it.hasNext()) {
			EventListener handler = (EventListener)it.next();
			handler.onEvent(event, data);
		}
	}
}
