/*
 * Keeps a taxi meter's shifts, trips, payments, passenger registrations and shift pauses in
 * TripDatabase once setContext has supplied a Context, and publishes each driver state through
 * StateManager. The current shift and trip are cached objects. getCurrentShift and getCurrentTrip
 * reload them from the newest stored rows whenever the wanted number differs from the cached one.
 * A trip opens through startTrip or setTariff, which call resumeTrip and startNewTrip and switch
 * to OCCUPIED. It closes through refresh, updateRate or a final payment, which reach the
 * two-argument endTrip and return to FREE. stop opens a new shift and resume closes it, while
 * connect restores the state from the last shift and starts the handler's timed messages.
 */
package unnamed;

import android.content.Context;

import dk.pelvovia.cobra.taximeter.shift.ShiftData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Raw List and ArrayList types are used for the rates list and for the lists returned by
 * TripDatabase, so the rawtypes warnings are silenced for the whole class.
 */
@SuppressWarnings("rawtypes")
public class ExternalTaximeter extends BaseTaximeter implements Taximeter {


	private static final String TAG = ExternalTaximeter.class.getSimpleName();

	/**
	 * Starts at INIT, and inside this class it changes only through setState. addElapsed reads it
	 * to decide which shift and trip distance counters grow.
	 */
	DriverState state = DriverState.INIT;
	/**
	 * One object is created in the constructor and reused. stop zeroes its totals and fills in the
	 * new shift's number, driver and start time before handing it to notifyShift.
	 */
	ShiftData shiftData = null;
	Context context = null;
	/**
	 * The pattern comes from TextFormats. Only formatAmount uses this formatter.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(TextFormats.getShortDateTimeFormat());
	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that loads this class.
	 * If that thread has no Looper, the constructor throws.
	 */
	MeterHandler handler = new MeterHandler(this);
	int lastReading = 0;

	/**
	 * Trip count carried over from the previous shift. connect sets it from the last stored
	 * shift's totalTrips, or to 0 when there is none. createShift then seeds the new shift's
	 * totalTrips and first trip number with it.
	 */
	private int shiftBase;

	private Date startTime = Calendar.getInstance().getTime();

	/**
	 * currentShift is the cached object, currentShiftNumber the number wanted and
	 * cachedShiftNumber the number last loaded. A null cache, a wanted number of 0 or a mismatch
	 * makes getCurrentShift reload.
	 */
	private Shift currentShift = null;
	private int currentShiftNumber = 0;
	private int cachedShiftNumber = 0;

	/**
	 * Same scheme for trips: currentTrip is the cache, tripNumber is set by startNewTrip and
	 * cachedTripNumber by cacheTrip. A mismatch between the two numbers forces a reload.
	 */
	private TripKvitRecord currentTrip = null;
	private int tripNumber = 0;
	private int cachedTripNumber = 0;

	/**
	 * Eager singleton built at class load with a private constructor. Context stays null until
	 * setContext, and until then every database-backed method returns false, null, 0 or an empty
	 * list.
	 */
	private static ExternalTaximeter instance = new ExternalTaximeter();

	/**
	 * Every caller gets the same object, and it needs no locking because the JVM creates it during
	 * class initialisation.
	 */
	public static ExternalTaximeter getInstance() {
		return instance;
	}

	/**
	 * The rates list is seeded with one TariffItem so that startTrip finds a non-empty list and
	 * resumes with that item's tariff id.
	 */
	private ExternalTaximeter() {
		shiftData = new ShiftData();
		rates.add(new TariffItem(0, 0, 99, 0, 0, "99"));
	}

	/**
	 * Returns current trip and pre-load it into cache if necessary
	 *
	 * @return current trip
	 */
	private TripKvitRecord getCurrentTrip() {
		// The trip is reloaded from the database when nothing is cached, when no trip was started
		// in this process (tripNumber 0), or when startNewTrip set a tripNumber that differs from
		// the cached trip number. Without a context nothing loads, and null is returned with a severe
		// log.
		if (null == currentTrip) {
			cacheTrip();
		} else if (0 == tripNumber) {
			cacheTrip();
		} else if (tripNumber != cachedTripNumber) {
			cacheTrip();
		}
		// A null here also reaches callers such as startNewTrip and isTripOpen, which treat it as
		// no open trip.
		if (null == currentTrip) {
			FLog.severe(TAG, "current trip == null");
		}
		return currentTrip;
	}

	/**
	 * Finds a TripRecord entity for the given RecordType
	 *
	 * @param type the RecordType to be found
	 * @return the TripRecord or null if there is no such record
	 */
	private TripRecord findRecordType(RecordType type) {
		// Without a context this returns null, so closeRecord then stamps nothing.
		TripRecord rc = null;
		if (null != context) {
			rc = TripDatabase.getInstance(context).findRecordByType(type);
		}
		return rc;
	}

	/**
	 * Starts a new trip with the given tariff and switches to the occupied state
	 *
	 * @param alt  index of tariff to use
	 * @param side unused here, for symmetric method signature
	 */
	private void resumeTrip(int alt, int side) {
		// When a context is set, the trip row is saved before the rate is applied and before
		// OCCUPIED is published, so the new trip is stored by the time the state change is
		// announced.
		startNewTrip(alt);
		findRate(alt);

		setState(DriverState.OCCUPIED);
	}

	/**
	 * Changes the current state for the state machine
	 *
	 * @param state the new state
	 */
	private void setState(DriverState state) {
		// The field is assigned before StateManager is told, so anything reading state during that
		// update sees the new value.
		this.state = state;
		StateManager.getInstance().updateState(this.state);
	}

	/**
	 * Saves a shift to the database
	 * @param shift the Shift
	 * @return true if the shift is persisted
	 */
	private boolean saveShift(Shift shift) {
		// True means only that a context existed and the save call was made. The database call's
		// own outcome is not inspected.
		boolean result = false;
		if (null != context) {
			TripDatabase.getInstance(context).saveShift(shift);
			result = true;
		}
		return result;
	}

	/**
	 * Save a trip record to the database
	 * @param trip the trip record
	 * @return true if successful
	 */
	private boolean saveTrip(TripKvitRecord trip) {
		// Follows the same rule as saveShift: the result reflects only whether a context was set.
		boolean result = false;
		if (null != context) {
			TripDatabase.getInstance(context).saveTripRecord(trip);
			result = true;
		}
		return result;
	}

	/**
	 * Creates and stores a record of the specified type
	 *
	 * @param type the type of record to create
	 * @param id   the associated id
	 * @return true if the record was created and stored
	 */
	private boolean writeRecord(RecordType type, int id) {
		// The new record gets the current second as its start time and is typed and numbered from
		// the arguments. Its end time is left for closeRecord to stamp. Without a context nothing
		// is stored and false is returned after a severe log.
		if (null != context) {
			TripRecord record = new TripRecord();
			record.setTsStart(currentTimeSeconds());
			// The record's distance fields are reused as carriers. distTotal holds the record type
			// value and distStopped holds the id.
			record.setRecordType(type.getValue());
			record.setRecordNumber(id);
			record.setRecordSubType(RecordSubtype.RECORD_SUBTYPE_NONE.getValue());
			record.setRecordVersion(1);
			record.setFlags(0);
			TripDatabase.getInstance(context).insertRecord(record);
		} else {
			FLog.severe(TAG, "Error failed to create recordtype: " + type.getLabel());
			return false;
		}
		return true;
	}

	/**
	 * Applies the given tariff
	 *
	 * @param alt index of tariff to use
	 * @param pos unused
	 */
	private void refreshMeter(int alt, int pos) {
		findRate(alt);
	}

	/**
	 * Closes the current trip, counts it in the shift and resets the running amounts
	 *
	 * @param side  unused
	 * @param pause unused
	 */
	private void endTrip(int side, boolean pause) {
		// Reached through refresh, updateRate and a final payment. For example, a trip started at
		// second 400 and ended at second 1000 stores timeTotal 600, and from then on isTripOpen
		// treats it as closed. A trip ended within its starting second gets timeTotal 0 and so
		// still counts as open.
		TripKvitRecord trip = getCurrentTrip();
		if (isTripOpen(trip)) {
			/* compute the trip time in seconds */
			long ds = (currentTimeSeconds() - trip.getTimestamp());
			/* store the time back to trip record */
			trip.setTimeTotal((int) ds);
			// The trip is saved before the trip record is written, so the stored duration is in
			// place first.
			saveTrip(trip);
			/* store a trip record */
			writeRecord(RecordType.RECORD_TYPE_TRIP, trip.getTripNumber());
			/* close the open trip record */
			closeRecord(RecordType.RECORD_TYPE_TRIP);
		}
		Shift shift = getCurrentShift();
		if (null != shift) {
			// The shift's trip count rises on every call, whether or not a trip was open.
			shift.setTotalTrips(shift.getTotalTrips() + 1);
			saveShift(shift);
		}

		/* reset the price */
		price = 0;
		/* reset the paid field */
		paid = 0;
		/* reset the distance accumulator */
		distance = 0;
		/* reset the tips field */
		tips = 0;
		/* reset the fee field */
		fee = 0;
		// Listeners are sent zero only after the fields are cleared, so they match the new state.
		notifyPrice(0);
		notifyDistance(0);
		notifyPaid(0);
		notifyFee(0);
		notifyTips(0);

		// FREE is published last, after the shift is saved and every running amount has been
		// zeroed and announced.
		setState(DriverState.FREE);
	}

	/**
	 * Tests if the trip is open
	 *
	 * @param trip the TripKvitRecord to test
	 * @return true if the trip is non-null and not yet ended
	 */
	private boolean isTripOpen(TripKvitRecord trip) {
		// A trip counts as open while its timeTotal is 0. The two-argument endTrip closes it by
		// writing the trip duration into timeTotal.
		return null != trip && 0 == trip.getTimeTotal();
	}

	/**
	 * Closes the record of the given RecordType under construction if any.
	 *
	 * @param type the RecordType to close
	 * @return true if the record was closed
	 */
	private boolean closeRecord(RecordType type) {
		// findRecordByType returns one record of the type. If that record already has an end time,
		// nothing changes and false is returned.
		if (null != context) {
			TripRecord record = findRecordType(type);
			// Only a record of this type with no end time yet is stamped. The callers run this
			// right after writeRecord, which leaves tsEnd unset.
			if (null != record && 0 == record.getTsEnd()) {
				record.setTsEnd(currentTimeSeconds());
				TripDatabase.getInstance(context).updateRecord(record);
				return true;
			}
		}
		return false;
	}

	/**
	 * Adds the increment to the counters of the current shift and trip based on state
	 *
	 * @param lapse the increment to add
	 */
	final void addElapsed(int lapse) {
		// Counters change only while the shift is open (end time 0), and the shift is saved on
		// every call.
		Shift shift = getCurrentShift();
		if (null != shift && 0 == shift.getTimestampTripEnd()) {
			// Worked example: a lapse of 10 while OCCUPIED adds 10 to totalDistTotal, distShift
			// and distOccupied, and leaves distEmpty and distStopped unchanged.
			shift.setTotalDistTotal(shift.getTotalDistTotal() + lapse);
			// Each listed state adds to the total distance. OFFDUTY, INIT and CONNECTING are not
			// listed, so in those states only elapsed grows.
			switch (state) {
				case FREE:
					shift.setDistShift(shift.getDistShift() + lapse);
					shift.setDistEmpty(shift.getDistEmpty() + lapse);
					break;
				case ERROR:
					shift.setDistShift(shift.getDistShift() + lapse);
					break;
				case OCCUPIED:
					shift.setDistShift(shift.getDistShift() + lapse);
					shift.setDistOccupied(shift.getDistOccupied() + lapse);
					break;
				case SERVICE:
					shift.setDistShift(shift.getDistShift() + lapse);
					break;
				case STOPPED:
					shift.setDistShift(shift.getDistShift() + lapse);
					shift.setDistStopped(shift.getDistStopped() + lapse);
					break;
				case CONTROL:
					shift.setDistShift(shift.getDistShift() + lapse);
					break;
				case TEST:
					shift.setDistShift(shift.getDistShift() + lapse);
					break;
			}
			saveShift(shift);
		}
		// The trip counters change only on the cached object here. They reach the database with
		// the next saveTrip on that object, such as the one in endTrip, reset or hasOption.
		TripKvitRecord trip = getCurrentTrip();
		if (isTripOpen(trip)) {
			// distTotal grows in every state. distStopped grows only while STOPPED.
			trip.setDistTotal(trip.getDistTotal() + lapse);
			switch (state) {
				case FREE:
					break;
				case STOPPED:
					trip.setDistStopped(trip.getDistStopped() + lapse);
					break;
				case OCCUPIED:
					break;
				case ERROR:
					break;
				case OFFDUTY:
					break;
				case INIT:
					break;
				case TEST:
					break;
				case CONTROL:
					break;
				case SERVICE:
					break;
				case CONNECTING:
					break;
			}
		}
	}

	/**
	 * Creates a new trip in the current shift and saves it into the database
	 *
	 * @return the current trip
	 */
	private TripKvitRecord startNewTrip(int alt) {
		// Without a context or a current shift nothing is created, and the method returns whatever
		// getCurrentTrip yields.
		if (null != context) {
			Shift shift = getCurrentShift();
			if (null != shift) {
				// Trip numbers continue from the cached trip's trip number, starting at 1 when there is
				// none. This local shadows the field.
				int tripNumber = 1;
				// Numbering follows whichever trip getCurrentTrip returns. For example, trip 7
				// gives a new trip 8.
				TripKvitRecord trip = getCurrentTrip();
				if (null != trip) {
					tripNumber = trip.getTripNumber() + 1;
				}
				FLog.info(TAG, "Creating trip " + tripNumber + " in shift "
						+ shift.getShiftNumber());
				trip = new TripKvitRecord();
				trip.setTripNumber(tripNumber);
				trip.setCarId(shift.getCarId());
				trip.setDriverId(shift.getDriverId());
				trip.setShiftRef(shift.getShiftNumber());
				// Both endTrip overloads subtract this start second from the current second to get
				// a duration.
				trip.setTimestamp(currentTimeSeconds());
				trip.setDispatchRef(0);
				// The passenger count is taken only when an assignment exists, otherwise size
				// stays 0.
				if (StateManager.getInstance().hasAssignment()) {
					trip.setDispatchRef(StateManager.getInstance().getPersonCount());
				}
				saveTrip(trip);

				/* using trip number */
				this.tripNumber = tripNumber;
			}
		}
		// tripNumber now differs from cachedTripNumber, so this call reloads from the database and
		// returns the trip just saved.
		return getCurrentTrip();
	}

	/**
	 * Returns the current time in seconds of the epoch
	 *
	 * @return the number of seconds in epoch
	 */
	final long currentTimeSeconds() {
		// Integer division drops the milliseconds, for example 5,999 ms gives 5 s.
		long seconds = (Calendar.getInstance().getTime().getTime() / 1000);
		return seconds;
	}

	/**
	 * Replaces the cache with the last stored trip record. When there is none, currentTrip becomes
	 * null and cachedTripNumber keeps its previous value. Without a context the old cache is left
	 * untouched.
	 */
	private void cacheTrip() {
		if (null != context) {
			currentTrip = TripDatabase.getInstance(context).getLastTripRecord();
			if (null != currentTrip) {
				cachedTripNumber = currentTrip.getTripNumber();
				FLog.info(TAG, "Caching trip: " + cachedTripNumber);
			}
		}
	}

	@Override
	public long computeFare(int status, int payload, PersonRegType type, double alpha, double beta) {
		// 0 is returned when there is no context or no open trip. Otherwise the registration time
		// in seconds is returned.
		long timestamp = 0L;
		if (null != context) {
			TripKvitRecord trip = getCurrentTrip();
			if (isTripOpen(trip)) {
				timestamp = currentTimeSeconds();
				// Any stored entry for this trip and payload is loaded first, so each registration
				// type fills only its own time, meter count and coordinate fields.
				TripPersonRecord person = new TripPersonRecord(TripDatabase.getInstance(context).findTripPerson(trip.getTripNumber(), payload));
				// status is stored as the booking reference and payload as the person id, and the
				// entry is keyed by the current trip's number.
				person.setTripNumber(trip.getTripNumber());
				person.setBookRefId(status);
				person.setPersonId(payload);
				// In every branch alpha goes to the Y coordinate and beta to the X coordinate, and
				// the distance stored is the trip's running distTotal at this moment. A type not
				// listed sets none of these fields, but the entry is still saved.
				switch (type) {
					case PERSON_REG_TYPE_ARRIVED:
						person.setTsArrived(timestamp);
						person.setDistArrived(trip.getDistTotal());
						person.setGpsXArrived(beta);
						person.setGpsYArrived(alpha);
						break;
					case PERSON_REG_TYPE_IN_VAIN:
						person.setTsInVain(timestamp);
						person.setDistInVain(trip.getDistTotal());
						person.setGpsXInVain(beta);
						person.setGpsYInVain(alpha);
						break;
					case PERSON_REG_TYPE_IN:
						person.setTsIn(timestamp);
						person.setDistIn(trip.getDistTotal());
						person.setGpsXIn(beta);
						person.setGpsYIn(alpha);
						break;
					case PERSON_REG_TYPE_OUT:
						person.setTsOut(timestamp);
						person.setDistOut(trip.getDistTotal());
						person.setGpsXOut(beta);
						person.setGpsYOut(alpha);
						break;
				}
				TripDatabase.getInstance(context).saveTripPerson(person);
			}
		}
		return timestamp;
	}

	@Override
	public String formatAmount(long seconds) {
		long now = Calendar.getInstance().getTime().getTime();
		// Formats the wall-clock time the given number of seconds ago, for example 90 shows the
		// time one and a half minutes back.
		return dateFormat.format(new Date(now - seconds * 1000));
	}

	@Override
	public void reset() {
		// Only an open trip is touched. With none, the state stays as it was.
		TripKvitRecord trip = getCurrentTrip();
		if (isTripOpen(trip)) {
			// timeStopped holds the hold duration set by endTrip(). Clearing it and going back to
			// OCCUPIED ends the hold.
			trip.setTimeStopped(0);
			saveTrip(trip);
			setState(DriverState.OCCUPIED);
		}
	}

	@Override
	public void updateRate(int id, boolean front) {
		// Closes the current trip the same way refresh does. id and front only fill endTrip's
		// unused parameters.
		endTrip(id, front);
	}

	/**
	 * @param context the context to set
	 */
	public void setContext(Context context) {
		// Setting a context does not clear the cached shift or trip. They are replaced only under
		// the reload rules of getCurrentShift and getCurrentTrip.
		this.context = context;
	}

	@Override
	public boolean applyAdjustment(AdjustmentType type, int amount) {
		switch (type) {
			case FEE:
				tips += amount;
				break;
			case DEDUCTION:
				tips -= amount;
				break;
		}
		notifyFee(tips);
		return true;
	}

	@Override
	public boolean pay(PaymentType mode, int amount, boolean persistent, int id) {
		/* take payment */
		TripKvitRecord trip = getCurrentTrip();
		if (isTripOpen(trip)) {
			// Payment sequence numbers continue from the last stored payment across all trips,
			// starting at 1 when there is none.
			int sequence = 1;
			TripPayment last = TripDatabase.getInstance(context).getLastPayment();
			if (null != last) {
				sequence = 1 + last.getReceiptNumber();
			}
			TripPayment payment = new TripPayment();
			payment.setReceiptNumber(sequence);
			payment.setTripNumber(trip.getTripNumber());
			payment.setTime(currentTimeSeconds());
			payment.setMuAmount(amount);
			payment.setPayType(mode.getCode());
			// A persistent payment is stored as not the end payment and leaves the trip open. Any
			// other payment ends the trip through refresh below. When no trip is open, nothing is
			// stored and false is returned.
			payment.setEndPayment(!persistent);
			// An id of 0 means no reference is stored.
			if (0 != id) {
				payment.setAccount(id);
			}
			TripDatabase.getInstance(context).savePayment(payment);
			distance += amount;
			notifyPaid(distance);
			/* finish the trip unless specified otherwise */
			if (!persistent) {
				refresh();
			}
		} else {
			FLog.warning(TAG, "trying to register payment on closed trip");
			return false;
		}
		return true;
	}

	@Override
	public String formatDuration(long seconds) {
		int sec = (int)(seconds % 60);
		
		// The remaining whole minutes are carried to the hours step below.
		seconds = seconds / 60;
		
		int min = (int)(seconds % 60);
		
		// Thirty seconds or more rounds up a minute, for example 3,725 s gives "01:02" and 89 s
		// gives "00:01".
		if (sec >= 30) {
			min += 1;
		}
		seconds = seconds / 60;
		
		int h = (int)(seconds % 60);
		
		return String.format("%02d:%02d", h, min);
	}

	@Override
	public boolean isActive() {
		// always active
		return true;
	}

	@Override
	public boolean connect() {
		Shift shift = null;
		boolean started = false;
		// CONNECTING is published first. The final state is FREE or OCCUPIED for a shift with no
		// end time, and OFFDUTY otherwise.
		setState(DriverState.CONNECTING);
		// Reset first, so that when no shift is stored the next createShift starts its trip count
		// at 0.
		shiftBase = 0;
		shift = getCurrentShift();
		if (null != shift) {
			// Kept so that createShift starts the next shift's trip count where this one ended.
			shiftBase = shift.getTotalTrips();
			// The wanted number now equals the number just loaded by cacheShift, so later
			// getCurrentShift calls keep using the cache.
			currentShiftNumber = shift.getShiftNumber();
			if (0 == shift.getTimestampTripEnd()) {
				DriverState state = DriverState.FREE;
				if (isTripOpen(getCurrentTrip())) {
					state = DriverState.OCCUPIED;
				}
				FLog.info(TAG, "Restarting shift: " + shift.getShiftNumber()
						+ " in state: " + state.getLabel());
				setState(state);

				/* meter is started */
				started = true;
			}
		}
		if (!started) {
			setState(DriverState.OFFDUTY);
		}
		// Each handled message reschedules itself, so these two posts start the 1.5 s distance
		// loop and the 2.5 s shift loop.
		handler.sendEmptyMessageDelayed(1, 1500);
		handler.sendEmptyMessageDelayed(2, 2500);
		// True only when an open shift was resumed. The timed messages are posted in both cases.
		return started;
	}

	@Override
	public int getDriverId() {
		// Returns -1 when no shift can be loaded, for example before setContext.
		Shift shift = getCurrentShift();
		if (null != shift) {
			return shift.getDriverId();
		}
		return -1;
	}

	@Override
	public void setDriverId(int value) {
		Shift shift = getCurrentShift();
		if (null != shift) {
			shift.setCarId(value);
			saveShift(shift);
		}
	}

	@Override
	public int getCarId() {
		Shift shift = getCurrentShift();
		if (null != shift) {
			return shift.getCarId();
		}
		return -1;
	}

	@Override
	public List getTripPersons(int status) {
		// Without a context an empty list is returned rather than null. Otherwise the database
		// list for the given value is returned.
		List result = null;
		if (null != context) {
			result = TripDatabase.getInstance(context).getTripPersons(status);
		} else {
			result = new ArrayList();
		}
		return result;
	}

	@Override
	public TripKvitRecord getTripByDispatchRef(int tripIdTransaction) {
		// Null without a context, or when the database finds no trip for that reference.
		TripKvitRecord result = null;
		if (null != context) {
			result = TripDatabase.getInstance(context).findTripRecordByDispatchRef(tripIdTransaction);
		}
		return result;
	}

	@Override
	public boolean togglePause() {
		Shift shift = getCurrentShift();
		if (null != shift) {
			/* looking for an open pause */
			ShiftPause pause = null;
			// Toggle. The first pause with no end time is ended and false is returned. With none
			// open, a new pause is started and true is returned.
			for (ShiftPause state : (List<ShiftPause>) TripDatabase.getInstance(context).getShiftPauses(shift.getShiftNumber())) {
				if (0 == state.getEndTime()) {
					pause = state;
					break;
				}
			}

			/* ending pause */
			if (null != pause) {
				/* ending a pause */
				pause.setEndTime(currentTimeSeconds());
				TripDatabase.getInstance(context).endShiftPause(pause);
				return false;
			}

			/* starting pause */
			pause = new ShiftPause();
			// The pause is tied to its shift through count.
			pause.setShiftNumber(shift.getShiftNumber());
			pause.setStartTime(currentTimeSeconds());
			TripDatabase.getInstance(context).insertShiftPause(pause);
			return true;
		}
		// With no current shift, no pause is read or stored and false is returned.
		return false;
	}

	@Override
	public boolean isPaused() {
		Shift shift = getCurrentShift();
		if (null != shift) {
			for (ShiftPause pause : (List<ShiftPause>) TripDatabase.getInstance(context)
					.getShiftPauses(shift.getShiftNumber())) {
				// Paused while any pause of the current shift has no end time.
				if (pause.getEndTime() == 0L) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean hasOption(int taxameterStatus) {
		// register price of trip

		TripKvitRecord trip = getCurrentTrip();
		if (isTripOpen(trip)) {
			// The given value becomes both the running price and the trip's muFixedPrice.
			price = taxameterStatus;
			getCurrentTrip().setMuFixedPrice(taxameterStatus);
			saveTrip(trip);
			notifyPrice(price);
			return true;
		}
		FLog.warning(TAG, "trying to register price on closed trip");
		return false;
	}

	@Override
	public boolean hasFlag(int taxameterStatus) {
		fee += taxameterStatus;
		notifyTips(fee);
		return true;
	}

	@Override
	public TripRecord getRecord(int bookingId) {
		// Null without a context, otherwise whatever findRecord returns for the id.
		TripRecord result = null;
		if (null != context) {
			result = TripDatabase.getInstance(context).findRecord(bookingId);
		}
		return result;
	}

	@Override
	public ShiftWithPauses getShiftWithPauses(int shiftNumber) {
		// With a context a bundle is always built: an unknown shift number gives a null shift with
		// an empty pause list. Without a context the result is null.
		ShiftWithPauses result = null;
		if (null != context) {
			Shift shift = TripDatabase.getInstance(context).findShift(shiftNumber);
			List pauses = new ArrayList();
			if (null != shift) {
				pauses =  TripDatabase.getInstance(context).getShiftPauses(shiftNumber);
			}
			result = new ShiftWithPauses(shift, pauses);
		}
		return result;
	}

	@Override
	public TimeSpan getStatus() {
		TimeSpan result = null;
		if (null != context) {
			int lastId = TripDatabase.getInstance(context).getLastRecordId();
			int firstId = TripDatabase.getInstance(context).getFirstUntransferredRecordId();
			int count = 0;
			// Counts records from the first untransferred one to the last, for example last 120
			// and first 101 gives 20. It is 0 when nothing is untransferred.
			if (0 < lastId && 0 != firstId) {
				count = lastId - firstId + 1;
			}
			// TimeSpan receives the count first and the first untransferred id second.
			result = new TimeSpan(count, firstId);
		}
		return result;
	}

	@Override
	public TripBundle getTripBundle(int recordId) {
		TripBundle result = null;
		if (null != context) {
			TripKvitRecord trip = TripDatabase.getInstance(context).findTripRecord(recordId);
			List payments = new ArrayList();
			List people = new ArrayList();
			// Payments and passengers are fetched only for an existing trip. Otherwise the bundle
			// holds a null trip and two empty lists.
			if (null != trip) {
				payments = TripDatabase.getInstance(context).getTripPayments(recordId);
				people = TripDatabase.getInstance(context).getTripPersons(recordId);
			}
			result = new TripBundle(trip, payments, people);
		}
		return result;
	}

	@Override
	public void stop() {
		/* opening a new shift */
		Shift shift = createShift();

		// FREE is published even when createShift yields no shift. The shiftData reset and
		// notifyShift happen only when a shift exists.
		setState(DriverState.FREE);

		/* checking for opened shift */
		if (null != shift) {

			/* reset the shift data */
			shiftData.setTotalDist(0);
			shiftData.setTotalDistOccupied(0);
			shiftData.setTotalNoTrips(0);
			shiftData.setTotalAmountTaximeter(0);
			shiftData.setTotalAmountExtra(0);
			shiftData.setTotalDistWOPower(0);
			shiftData.setShiftPassive(0);

			// Only the driver id, start time and shift number come from the new shift. Every other
			// figure starts at zero.
			shiftData.setShiftDriverId(shift.getDriverId());
			shiftData.setShiftPause(0);
			shiftData.setShiftStartTime(shift.getTimestampTripStart());
			shiftData.setShiftNo(shift.getShiftNumber());
			shiftData.setShiftTime(0);
			shiftData.setShiftPauseTime(0);
			shiftData.setShiftMuSum(0);
			shiftData.setShiftNoTrips(0);
			shiftData.setShiftDistance(0);
			notifyShift(shiftData);
		}
	}



	@Override
	public boolean isLocked(int recordId) {
		if (null != context) {
			TripRecord tr = TripDatabase.getInstance(context).findRecord(recordId);
			if (null != tr) {
				// Marks the record as transferred. False is returned when there is no context or
				// no such record.
				tr.setTransferred(true);
				TripDatabase.getInstance(context).updateRecord(tr);
			} else {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	@Override
	public void resume() {
		/* ending the current shift */
		Shift shift = getCurrentShift();
		if (null != shift) {
			// Closing the shift records its end time and final trip count before the shift record
			// is written and closed.
			shift.setTimestampTripEnd(currentTimeSeconds());
			shift.setLastTripNumber(shift.getTotalTrips());
			saveShift(shift);
			/* store a shift record */
			writeRecord(RecordType.RECORD_TYPE_SHIFT, shift.getShiftNumber());
			/* close the open shift record */
			closeRecord(RecordType.RECORD_TYPE_SHIFT);
		}
		// OFFDUTY is published even when no shift was found to close.
		setState(DriverState.OFFDUTY);
	}

	@Override
	public void setTariff(int id) {
		// Opens a new trip, applies the given tariff id and switches to OCCUPIED. The -1 fills
		// resumeTrip's unused side parameter.
		resumeTrip(id, -1);
	}

	@Override
	public void startTrip() {
		// Uses the first tariff's id, with 1 used when the list is empty.
		if (rates.size() > 0) {
			resumeTrip(((TariffItem) rates.get(0)).getTariffId(), -1);
		} else {
			resumeTrip(1, -1);
		}
	}

	@Override
	public void setCount(int value) {
		// Applies the tariff through findRate only, without starting a trip or changing state.
		refreshMeter(value, -1);
	}

	@Override
	public String getLabel(int meters) {
		// String.format uses the default locale, so the decimal separator may be a comma.
		return String.format("%.2f", (float) meters / AppSettings.getInstance().getSetting22());
	}


	@Override
	public void endTrip() {
		// Unlike the two-argument endTrip, this keeps the trip open. The elapsed seconds go into
		// timeStopped instead of timeTotal, for example start 400 and now 460 stores 60. The state
		// then becomes STOPPED, where addElapsed adds to distStopped. reset later clears the value
		// and returns to OCCUPIED.
		TripKvitRecord trip = getCurrentTrip();
		if (isTripOpen(trip)) {
			/* compute the trip time in seconds */
			long ds = currentTimeSeconds() - trip.getTimestamp();
			/* store the time back to trip record */
			trip.setTimeStopped((int) ds);
			saveTrip(trip);

			/* now stopped due to the hold */
			setState(DriverState.STOPPED);
		}
	}

	@Override
	public String getText(int status) {
		// Thousandths shown with two decimals, for example 12340 gives "12.34".
		return String.format("%.2f", status / 1000f);
	}

	@Override
	public void refresh() {
		// Closes the current trip. The 1 and false fill endTrip's unused parameters. pay calls
		// this after a final payment.
		endTrip(1, false);
	}

	@Override
	public ArrayList getRates() {
		// Returns the list object itself, so changes made by a caller also change the tariff that
		// startTrip picks.
		return this.rates;
	}

	/**
	 * Delegates to a cached shift or loads a new one
	 *
	 * @return the current shift or null, it cannot be had
	 */
	final Shift getCurrentShift() {
		// Same reload rule as getCurrentTrip. connect and createShift set currentShiftNumber,
		// which forces a reload when it differs from the cached one.
		if (null == currentShift) {
			cacheShift();
		} else if (0 == currentShiftNumber) {
			cacheShift();
		} else if (currentShiftNumber != cachedShiftNumber) {
			cacheShift();
		}
		if (null == currentShift) {
			FLog.severe(TAG, "current shift == null");
		}
		return currentShift;
	}

	/**
	 * Caches the current shift based on database information
	 */
	private void cacheShift() {
		if (null != context) {
			// Always takes the highest shift number. cachedShiftNumber is set even when findShift
			// returns null.
			int no = TripDatabase.getInstance(context).getLastShiftNumber();
			currentShift = TripDatabase.getInstance(context).findShift(no);
			cachedShiftNumber = no;
			FLog.info(TAG, "Caching shift: " + cachedShiftNumber);
		}
	}

	/**
	 * Open a new shift and save it to database
	 *
	 * @return the current shift
	 */
	private Shift createShift() {
		// Parsing the driver id text throws NumberFormatException when it is not a number.
		int shiftNumber = TripDatabase.getInstance(context).getLastShiftNumber() + 1;
		FLog.info(TAG, "Creating shift " + shiftNumber);
		Shift shift = new Shift();
		shift.setShiftNumber(shiftNumber);
		shift.setDriverId(Integer.parseInt(AppSession.getInstance().getUser().getUserId()));
		shift.setCarId(AppSession.getInstance().getUser().getCarId());
		shift.setTimestampTripStart(currentTimeSeconds());
		// Trip counts run on across shifts. The start count lets shift trips be computed as
		// tripCount minus startTripCount.
		shift.setTotalTrips(shiftBase);
		shift.setFistTripNumber(shiftBase);
		saveShift(shift);
		// Differs from cachedShiftNumber, so getCurrentShift reloads the shift just saved.
		currentShiftNumber = shiftNumber;
		return getCurrentShift();
	}
}
