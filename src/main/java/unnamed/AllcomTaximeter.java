/*
 * Implements Taximeter as a software meter backed by TripDatabase. Shifts, trips, trip persons,
 * shift pauses and typed trip records are stored there, while the current shift and trip are
 * cached in fields and reloaded when the cached ids show they are stale. setContext must be called
 * before anything is written. connect then restores the driver state from the last stored shift
 * and trip and queues ShiftHandler ticks. stop opens a shift and resume closes it, setTariff and
 * startTrip open a trip, endTrip marks it stopped, and updateRate and refresh finish it. Every
 * state change is pushed to StateManager.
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
 * Process-wide singleton that keeps shift and trip records in TripDatabase and tracks the driver
 * state. Every database write is skipped while no context is set.
 */
public class AllcomTaximeter extends BaseTaximeter implements Taximeter {

	private static final String LOG_TAG = AllcomTaximeter.class.getSimpleName();
	/**
	 * Created eagerly. The constructor is private, so getInstance() is the only way to reach it.
	 */
	private static AllcomTaximeter INSTANCE = new AllcomTaximeter();

	/** Last driver state */
	DriverState driverState = DriverState.INIT;
	/** Last saved shiftdata */
	ShiftData shiftData = null;
	/** Owner context */
	Context context = null;
	/** date formatter for tariff */
	private SimpleDateFormat dateFormat = new SimpleDateFormat(TextFormats.getShortDateTimeFormat());
	/** updater */
	ShiftHandler handler = new ShiftHandler(this);
	/** value simuleate 1 m ok */
	int lastTickValue = 0;
	/** Time */
	private Date startTime = Calendar.getInstance().getTime();
	/** Current shift */
	private Shift currentShift = null;
	/** Cached shift number. used to detect whether shift is changed */
	private int cachedShiftId = 0;
	/** Cached shift number. used to detect whether shift is changed */
	private int cachedShiftNumber = 0;
	/** Current trip in shift */
	private TripKvitRecord currentTrip = null;
	/** Cached trip id. used to detect whether trip is changed */
	private int cachedTripId = 0;
	/** Cached trip id. used to detect whether trip is changed */
	private int cachedTripNumber = 0;
	/** Shift start meter */
	private int shiftStartValue;

	private AllcomTaximeter() {
		super();
		// stop() reuses this one ShiftData, overwriting its totals before each notifyShift.
		shiftData = new ShiftData();
		// Seeds one tariff, so startTrip() with no argument finds a first rate and its tariff id.
		rates.add(new TariffItem(0, 0, 99, 0, 0, "99"));
	}

	/**
	 * Get current trip (either new or existing)
	 */
	private TripKvitRecord getCurrentTrip() {
		// Reloads the last trip from the database when none is cached, when no trip id is cached,
		// or when the cached id differs from the trip number of the last loaded trip.
		if (currentTrip == null)
			cacheTrip();
		else if (cachedTripId == 0)
			cacheTrip();
		else if (cachedTripId != cachedTripNumber)
			cacheTrip();

		// Still null after a reload means there is no context or no stored trip, so callers must
		// handle null.
		if (currentTrip == null) {
			FLog.severe(LOG_TAG, "current trip == null");
		}
		return currentTrip;

	}

	/**
	 * Returns null without a context. Otherwise TripDatabase picks the record of that type, and
	 * closeRecord treats that record as the one to close.
	 */
	private TripRecord getRecord(RecordType recordType) {
		if (context != null) {
			return TripDatabase.getInstance(context).findRecordByType(recordType);
		}
		return null;
	}

	/**
	 * (re)start the meter.
	 * 
	 * @param tariff
	 * @param count
	 */
	private void startTrip(int tariff, int count) {
		// Create and store new trip in status TRIP_STATUS_OCCUPIED
		startNewTrip(tariff);
		findRate(tariff);
		// In OCCUPIED, later addAmount calls count distance as occupied.
		setState(DriverState.OCCUPIED);
	}

	/**
	 * Every change, even to the same state, is forwarded to StateManager.
	 */
	private void setState(DriverState newState) {
		this.driverState = newState;
		StateManager.getInstance().updateState(this.driverState);
	}

	/**
	 * Returns true whenever a context is set, meaning a write was attempted. The database call's
	 * own outcome is not reflected; saveTrip and saveRecord work the same way.
	 */
	private boolean saveShift(Shift shift) {
		boolean ok = false;
		if (context != null) {
			ok = true;
			TripDatabase.getInstance(context).saveShift(shift);
		}
		return ok;
	}

	private boolean saveTrip(TripKvitRecord tripRecord) {
		boolean ok = false;
		if (context != null) {
			ok = true;
			TripDatabase.getInstance(context).saveTripRecord(tripRecord);
		}
		return ok;
	}

	/**
	 * Inserts a record of the given type that opens now (tsStart) and carries count as its record
	 * number. closeRecord later sets its end time.
	 */
	private boolean saveRecord(RecordType recordType, int count) {
		boolean ok = false;
		if (context != null) {
			ok = true;
			TripRecord record = new TripRecord();
			record.setTsStart(getNowSeconds());
			record.setRecordType(recordType.getValue());
			record.setRecordNumber(count);
			record.setRecordSubType(RecordSubtype.RECORD_SUBTYPE_NONE.getValue());
			record.setRecordVersion(1);
			record.setFlags(0);
			TripDatabase.getInstance(context).insertRecord(record);
		} else {
			FLog.severe(LOG_TAG, "Error we failed to create recordtype: " + recordType.getLabel());
		}
		return ok;
	}

	/**
	 * Get rate for next run
	 * 
	 * @param totalDist
	 * @param paused
	 */
	private void resetTrip(int totalDist, int paused) {
		// setCount routes here, and its count value is passed to findRate.
		findRate(totalDist);
	}

	/**
	 * Current trip is finished.
	 * 
	 * @param cents
	 * @param overWritten
	 */
	private void endTrip(int cents, boolean overWritten) {
		TripKvitRecord tripRecord = getCurrentTrip();
		if (tripRecord != null) {
			// TimeTotal holds the trip's elapsed seconds. A nonzero timeTotal marks the trip as ended:
			// addAmount and computeFare skip the trip, and connect() no longer restores OCCUPIED.
			tripRecord.setTimeTotal((int) (getNowSeconds() - tripRecord.getTimestamp()));
			// For example, a trip stamped 1000 and ended at 1450 stores 450. A trip ended in the
			// same second it started stores 0 and still reads as open.
			saveTrip(tripRecord);
		}
		Shift shift = getCurrentShift();
		if (shift != null) {
			// Advances the shift start value to one past its current value each time a trip ends.
			shift.setTotalTrips(shift.getTotalTrips() +1 );
			saveShift(shift);
		}
		// In FREE, later addAmount calls count distance as empty.
		setState(DriverState.FREE);
	}

	/**
	 * Returns true only when an open record of the type was found and given an end time.
	 */
	private boolean closeRecord(RecordType recordType) {
		boolean success = false;
		if (context != null) {
			TripRecord record = getRecord(recordType);
			if (record != null) {
				// Only a record without an end time is closed. A second call returns false and
				// writes nothing.
				if (record.getTsEnd() == 0) {
					record.setTsEnd(getNowSeconds());
					TripDatabase.getInstance(context).updateRecord(record);
					success = true;
				}
			}
		}
		return success;
	}

	/**
	 * Add val 100 = 1m
	 * 
	 * @param val
	 */
	final void addAmount(int val) {
		Shift shift = getCurrentShift();
		if (shift != null) {
			// Counts are added only while the shift is open. CONNECTING, INIT and OFFDUTY add to
			// distance only, not to the total.
			if (shift.getTimestampTripEnd() == 0) {
				// For example, val 100 while OCCUPIED adds 100 to the open shift's totalDistTotal,
				// distShift and distOccupied, and 100 to the open trip's distTotal.
				shift.setTotalDistTotal(shift.getTotalDistTotal() + val);
				switch (driverState) {
				case FREE:
					shift.setDistShift(shift.getDistShift() + val); // total fra frit
					shift.setDistEmpty(shift.getDistEmpty() + val); // km fra frit
					break;
				case OCCUPIED:
					shift.setDistShift(shift.getDistShift() + val); // total taxa
					shift.setDistOccupied(shift.getDistOccupied() + val); // km for taxa
					break;
				case STOPPED:
					shift.setDistShift(shift.getDistShift() + val); // total taxa
					shift.setDistStopped(shift.getDistStopped() + val); // km fra stand
					break;
				case ERROR:
					shift.setDistShift(shift.getDistShift() + val); // total fejl
					break;
				case SERVICE:
					shift.setDistShift(shift.getDistShift() + val); // total service
					break;
				case CONTROL:
					shift.setDistShift(shift.getDistShift() + val); // total kontrol
					break;
				case TEST:
					shift.setDistShift(shift.getDistShift() + val); // total test
					break;
				case CONNECTING:
					break;
				case INIT:
					break;
				case OFFDUTY:
					break;
				}
				// The shift is saved on every call, so each tick that moves the meter causes one
				// database write.
				saveShift(shift);
			}
		}
		TripKvitRecord trip = getCurrentTrip();
		if (trip != null) {
			// Only an open trip (timeTotal 0) is counted. Distance driven while STOPPED is also added
			// to distStopped.
			if (trip.getTimeTotal() == 0) {
				// computeFare copies this running distTotal into the person record's distance
				// fields.
				trip.setDistTotal(trip.getDistTotal() + val);
				switch (driverState) {
				case FREE:
					break;
				case OCCUPIED:
					break;
				case STOPPED:
					trip.setDistStopped(trip.getDistStopped() + val);
					break;
				case ERROR:
					break;
				case SERVICE:
					break;
				case CONTROL:
					break;
				case TEST:
					break;
				case CONNECTING:
					break;
				case INIT:
					break;
				case OFFDUTY:
					break;
				}
				saveTrip(trip);
			}
		}
	}

	public static AllcomTaximeter getInstance() {
		return INSTANCE;
	}

	/**
	 * Create a new trip
	 */
	private TripKvitRecord startNewTrip(int rateId) {
		// The new trip id is the last trip's trip number plus one, so it is 1 when no trip exists yet.
		int tripId = 0;
		if (context != null) {
			Shift shift = getCurrentShift();
			if (shift != null) {
				TripKvitRecord lastTrip = getCurrentTrip();
				if (lastTrip != null) {
					// For example, if the last cached trip has number 7, the new trip gets 8.
					tripId = lastTrip.getTripNumber();
				}
				tripId++;
				FLog.info(LOG_TAG, "Creating trip " + tripId + " in shift " + shift.getShiftNumber());
				TripKvitRecord tripRecord = new TripKvitRecord();
				tripRecord.setTripNumber(tripId);
				tripRecord.setCarId(shift.getCarId());
				tripRecord.setDriverId(shift.getDriverId());
				tripRecord.setShiftRef(shift.getShiftNumber());
				tripRecord.setTimestamp(getNowSeconds());
				tripRecord.setDispatchRef(0);
				// dispatchRef is the StateManager person count when an assignment exists, and 0
				// otherwise. getTripByDispatchRef looks trips up by this value.
				if (StateManager.getInstance().hasAssignment()) {
					tripRecord.setDispatchRef(StateManager.getInstance().getPersonCount());
				}
				// The trip id is stored in the new record's stopped-distance field.
				saveRecord(RecordType.RECORD_TYPE_TRIP, tripId);
				// Set before saving, so the next getCurrentTrip sees it differ from the old cached
				// number and reloads the new trip.
				cachedTripId = tripId;
				saveTrip(tripRecord);
			}
		}
		// Return it new or cached
		return getCurrentTrip();
	}

	/**
	 * Cache the last shift record
	 */
	private void cacheShift() {
		if (context != null) {
			// Only cachedShiftNumber is updated here. While cachedShiftId stays 0, every
			// getCurrentShift call reloads from the database.
			int shiftId = TripDatabase.getInstance(context).getLastShiftNumber();
			// If no shift is found, currentShift becomes null, and the next getCurrentShift call
			// reloads again.
			currentShift = TripDatabase.getInstance(context).findShift(shiftId);
			cachedShiftNumber = shiftId;
			FLog.info(LOG_TAG, "Caching shift: " + cachedShiftNumber);
		}
	}

	/**
	 * Get current shift. creates if necessary
	 */
	final Shift getCurrentShift() {
		// Reloads in the same three cases as getCurrentTrip. cachedShiftId is set only by
		// connect() and createShift().
		if (currentShift == null)
			cacheShift();
		else if (cachedShiftId == 0)
			cacheShift();
		else if (cachedShiftId != cachedShiftNumber)
			cacheShift();

		if (currentShift == null) {
			FLog.severe(LOG_TAG, "current shift == null");
		}
		return currentShift;
	}

	/**
	 * creates shift.
	 */
	private Shift createShift() {
		// The new shift number is one more than the last stored shift number.
		int shiftId = (TripDatabase.getInstance(context).getLastShiftNumber() + 1);

		FLog.info(LOG_TAG, "Creating shift " + shiftId);
		Shift shift = new Shift();
		shift.setShiftNumber(shiftId);
		// Integer.parseInt throws NumberFormatException when the driver number is not a plain
		// integer.
		shift.setDriverId(Integer.parseInt(AppSession.getInstance().getUser().getUserId()));
		shift.setCarId(AppSession.getInstance().getUser().getCarId());
		shift.setTimestampTripStart(getNowSeconds());
		// Both the trip count and the first trip number start from the totalTrips that connect()
		// read from the last shift, so numbering continues across shifts. Both are 0 when connect
		// found no shift.
		shift.setTotalTrips(shiftStartValue);
		shift.setFistTripNumber(shiftStartValue);
		saveShift(shift);
		
		// Create shift record as well
		saveRecord(RecordType.RECORD_TYPE_SHIFT, shiftId);
		
		// The new number differs from the cached one, so the following getCurrentShift loads the
		// shift just saved.
		cachedShiftId = shiftId;
		// Return it new or cached
		return getCurrentShift();
	}

	final long getNowSeconds() {
		// Whole epoch seconds, with the milliseconds truncated.
		return (Calendar.getInstance().getTime().getTime() / 1000l);
	}

	/**
	 * Cache the last trip record
	 */
	private void cacheTrip() {
		if (context != null) {
			// When no trip is stored, cachedTripNumber is left unchanged, so the earlier number
			// stays cached.
			currentTrip = TripDatabase.getInstance(context).getLastTripRecord();
			if (currentTrip != null) {
				cachedTripNumber = currentTrip.getTripNumber();
				FLog.info(LOG_TAG, "Caching trip: " + cachedTripNumber);
			}
		}
	}

	@Override
	public long computeFare(int callId, int counter, PersonRegType regType, double param1, double param2) {
		// Stays 0 when nothing is written, meaning no context, no trip, or the trip has ended.
		long nowSeconds = 0;
		if (context != null) {
			TripKvitRecord trip = getCurrentTrip();
			if (trip != null) {
				if (trip.getTimeTotal() == 0) {
					nowSeconds = getNowSeconds();
					// Wraps the existing row for this trip and counter. Each registration type
					// fills its own columns, so up to four calls build one row.
					TripPersonRecord tripPerson = new TripPersonRecord(TripDatabase.getInstance(context).findTripPerson(trip.getTripNumber(), counter));
					tripPerson.setTripNumber(trip.getTripNumber());
					tripPerson.setBookRefId(callId);
					tripPerson.setPersonId(counter);

					// Write proper information based on type:
					switch (regType) {
					case PERSON_REG_TYPE_ARRIVED: // 1
						tripPerson.setTsArrived(nowSeconds);
						// Each registration stamps the trip's running distTotal. For example, a
						// person who boarded at 500 and left at 2300 gets distIn 500 and distOut
						// 2300.
						tripPerson.setDistArrived(trip.getDistTotal());
						// latitude
						tripPerson.setGpsXArrived(param2);
						tripPerson.setGpsYArrived(param1);
						break;
					case PERSON_REG_TYPE_IN: // 2
						tripPerson.setTsIn(nowSeconds);
						tripPerson.setDistIn(trip.getDistTotal());
						// altitude, speed (kmh)
						tripPerson.setGpsXIn(param2);
						tripPerson.setGpsYIn(param1);
						break;
					case PERSON_REG_TYPE_OUT: // 3
						tripPerson.setTsOut(nowSeconds);
						tripPerson.setDistOut(trip.getDistTotal());
						// heading, distance
						tripPerson.setGpsXOut(param2);
						tripPerson.setGpsYOut(param1);
						break;
					case PERSON_REG_TYPE_IN_VAIN: // 4
						tripPerson.setTsInVain(nowSeconds);
						tripPerson.setDistInVain(trip.getDistTotal());
						// In every case param2 is stored as the X value and param1 as the Y value.
						tripPerson.setGpsXInVain(param2);
						tripPerson.setGpsYInVain(param1);
						break;
					}
					TripDatabase.getInstance(context).saveTripPerson(tripPerson);
				}
			}
		}
		// Returns the registration time in epoch seconds, or 0 when nothing was written.
		return nowSeconds;
	}

	@Override
	public String formatAmount(long timeStamp) {
		// Gives the wall-clock time timeStamp seconds ago. For example, 3600 gives one hour before
		// now.
		long value = (1000 * timeStamp);
		Date output = new Date((Calendar.getInstance().getTime().getTime() - value));
		return dateFormat.format(output);
	}

	@Override
	public void updateRate(int rateId, boolean overWritten) {
		// rateId arrives in endTrip as its cents argument. The trip is finished and the state
		// becomes FREE, the same as in refresh().
		endTrip(rateId, overWritten);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	@Override
	public String formatDuration(long seconds) {
		// A remainder of 30 seconds or more rounds the minute up. For example, 3690 s gives
		// "01:02".
		int shiftTime = (int) (seconds % 60L); // seconds
		if (shiftTime >= 30) {
			seconds += 30;
		}
		// Rounding can carry into the hour. For example, 3599 s becomes 3629 s and prints "01:00".
		int min = (int) (seconds % (60 * 60L)) / 60;
		// Hours wrap every 60 hours. For example, 219600 s (61 h) gives "01:00".
		int shiftTimeHour = (int) (seconds % (60 * 3600L)) / 3600;
		return String.format("%02d:%02d", shiftTimeHour, min);
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public boolean connect() {
		boolean hasShift = false;
		// Connecting
		setState(DriverState.CONNECTING);
		// Cleared before reading, so createShift starts from 0 when no shift exists.
		shiftStartValue = 0;
		Shift shift = getCurrentShift();
		if (shift != null) {
			// The last shift's totalTrips seeds shiftStartValue for the next createShift.
			shiftStartValue = shift.getTotalTrips();
			// With the shift number cached, later getCurrentShift calls return the cached shift
			// instead of reloading it.
			cachedShiftId = shift.getShiftNumber();
			// Check if shift needs to be restarted
			if (shift.getTimestampTripEnd() == 0) {
				hasShift = true;
				DriverState newState = DriverState.FREE;
				TripKvitRecord trip = getCurrentTrip();
				if (trip != null) {
					// A trip with timeTotal 0 was never finished, so the meter resumes in
					// OCCUPIED.
					if (trip.getTimeTotal() == 0) {
						newState = DriverState.OCCUPIED;
					}
				}
				FLog.info(LOG_TAG, "Restarting shift: "+ shift.getShiftNumber() + " in state: " + newState.getLabel());
				setState(newState);
			}
		}
		if (!hasShift) {
			setState(DriverState.OFFDUTY);
		}
		// Starts the two tick loops, which reschedule themselves. Each call to connect() queues
		// another pair.
		handler.sendEmptyMessageDelayed(ShiftHandler.MSG_TICK1, 1500l);
		handler.sendEmptyMessageDelayed(ShiftHandler.MSG_TICK2, 2500l);
		// Returns true only when an unfinished shift was found.
		return hasShift;
	}

	@Override
	public int getDriverId() {
		Shift shift = getCurrentShift();
		if (shift != null) {
			return shift.getDriverId();
		}
		// -1 means there is no current shift; getCarId uses the same convention.
		return -1;
	}

	@Override
	public void setDriverId(int driverId) {
		Shift shift = getCurrentShift();
		if (shift != null) {
			shift.setCarId(driverId);
			saveShift(shift);
		}
	}

	@Override
	public int getCarId() {
		Shift shift = getCurrentShift();
		if (shift != null) {
			return shift.getCarId();
		}
		return -1;
	}

	@Override
	public List getTripPersons(int f) {
		if (context != null) {
			return TripDatabase.getInstance(context).getTripPersons(f);
		}
		// Without a context an empty list is returned rather than null.
		return new ArrayList<TripPersonRecord>();
	}

	@Override
	public TripKvitRecord getTripByDispatchRef(int f) {
		if (context != null) {
			return TripDatabase.getInstance(context).findTripRecordByDispatchRef(f);
		}
		return null;
	}

	@Override
	public boolean togglePause() {
		Shift shift = getCurrentShift();
		boolean restarted = false;
		if (shift != null) {
			ShiftPause shiftPause = null;
			// Toggles a pause. It ends the first open pause, or opens a new one, and returns true
			// only when a pause was started.
			List<ShiftPause> shiftPauses = TripDatabase.getInstance(context).getShiftPauses(shift.getShiftNumber());
			for (ShiftPause pause : shiftPauses) {
				if (pause.getEndTime() == 0) {
					shiftPause = pause;
					break;
				}
			}
			if (shiftPause != null) {
				// Restart
				shiftPause.setEndTime(getNowSeconds());
				TripDatabase.getInstance(context).endShiftPause(shiftPause);
				restarted = false;
			} else {
				// Start
				shiftPause = new ShiftPause();
				shiftPause.setShiftNumber(shift.getShiftNumber());
				shiftPause.setStartTime(getNowSeconds());
				TripDatabase.getInstance(context).insertShiftPause(shiftPause);
				restarted = true;
			}
		}
		return restarted;
	}

	@Override
	public boolean isPaused() {
		Shift shift = getCurrentShift();
		if (shift != null) {
			List<ShiftPause> shiftPauses = TripDatabase.getInstance(context).getShiftPauses(shift.getShiftNumber());
			for (ShiftPause shiftPause : shiftPauses) {
				// Any pause with end time 0 counts as open.
				if (shiftPause.getEndTime() == 0) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void stop() {
		// Opens a new shift and publishes zeroed totals for it.
		Shift shift = createShift();
		setState(DriverState.FREE);
		// createShift ends with getCurrentShift, which can return null. In that case the state is
		// still FREE, but no totals are published.
		if (shift != null) {
			shiftData.setTotalDist(0);
			shiftData.setTotalDistOccupied(0);
			shiftData.setTotalNoTrips(0);
			shiftData.setTotalAmountTaximeter(0);
			shiftData.setTotalAmountExtra(0);
			shiftData.setTotalDistWOPower(0);
			shiftData.setShiftPassive(0);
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
	public void resume() {
		// Finish shift
		Shift shift = getCurrentShift();
		if (shift != null) {
			shift.setTimestampTripEnd(getNowSeconds());
			// The shift's trip total at closing time is recorded as its last trip number.
			shift.setLastTripNumber(shift.getTotalTrips());
			saveShift(shift);
			// Try closing the record - must have one created
			closeRecord(RecordType.RECORD_TYPE_SHIFT);
		}
		// connect() after this finds timestampTripEnd set and stays OFFDUTY until stop() opens a
		// new shift.
		setState(DriverState.OFFDUTY);
	}

	@Override
	public void setTariff(int tariff) {
		// Opens a trip on the given tariff through the same path as startTrip().
		startTrip(tariff, -1);
	}

	@Override
	public void startTrip() {
		// Uses the first rate's tariff. Tariff 1 is used only if the rate list has been emptied.
		if (rates.size() > 0) {
			TariffItem rate = (TariffItem) rates.get(0);
			startTrip(rate.getTariffId(), -1);
		} else {
			startTrip(1, -1);
		}
	}

	@Override
	public void setCount(int f) {
		resetTrip(f, -1);
	}

	@Override
	public String getLabel(int f) {
		// Shows hundredths with two decimals, for example 1234 gives "12.34". The decimal
		// separator follows the default locale.
		return String.format("%.2f", (float) ((float) f / 100.0));
	}

	@Override
	public void endTrip() {
		// Close record
		TripKvitRecord tripRecord = getCurrentTrip();
		// timeStopped is set on the cached trip without a save. It reaches the database with the
		// next saveTrip, for example from addAmount.
		if (tripRecord != null) {
			// Stores elapsed seconds in timeStopped, not timeTotal. The trip stays open, and further
			// distance counts as stopped.
			tripRecord.setTimeStopped((int) (getNowSeconds() - tripRecord.getTimestamp()));
		}
		// In STOPPED, addAmount adds distance to the shift's and the trip's stopped counters.
		setState(DriverState.STOPPED);
	}

	@Override
	public String getText(int f) {
		// Shows thousandths with two decimals, for example 1234 gives "1.23".
		return String.format("%.2f", (float) ((float) f / 1000f));
	}

	@Override
	public void refresh() {
		// Finishes the current trip, adds it to the shift's trip total and switches to FREE, as
		// updateRate does.
		endTrip(1, false);
	}

	@Override
	public ArrayList getRates() {
		// Returns the list itself, not a copy, so changes made by callers affect which tariff
		// startTrip() picks.
		return rates;
	}

}
