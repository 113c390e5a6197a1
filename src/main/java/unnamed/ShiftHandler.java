/*
 * Runs two self-repeating timers for the taximeter owner by posting delayed messages to
 * owner.handler. The first, every 1.5 seconds, reads the GPS distance, adds the growth since the
 * last reading to the owner's amount, sends a status update after enough accumulated distance, and
 * reports the distance. The second, every 2.5 seconds, refreshes the shift figures, including
 * total pause time, and reports them unless the driver is off duty. Neither loop starts until its
 * first message is sent.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

/**
 * Shift handler for executing actions with delays
 */
class ShiftHandler extends Handler {

	static final int MSG_TICK1 = 1;
	static final int MSG_TICK2 = 2;
    final AllcomTaximeter owner;
	/**
	 * Sums distance increments between status sends and is reset after each send.
	 */
	private int sendCounter = 0;

	ShiftHandler(AllcomTaximeter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_TICK1:
			owner.paid = (int) GpsTracker.getInstance().getDistance();

			if (owner.paid != owner.lastTickValue) {
				// simuleret 1m
				int adding = owner.paid - owner.lastTickValue;
				owner.addAmount(adding);
				sendCounter = sendCounter + adding;
				// With increments of 200 then 150, the total reaches 350, which triggers one send.
				if (sendCounter > 300) {
					if (owner.context != null) {
						CentralLocator.getCentral(owner.context).sendStatus();
					}
					sendCounter = 0;
				}
				owner.notifyDistance(owner.paid);
			}
			// Saved on every tick, so the next increment is measured from this reading.
			owner.lastTickValue = owner.paid;
			owner.handler.sendEmptyMessageDelayed(MSG_TICK1, 1500l);
			break;
		case MSG_TICK2:
			if (owner.driverState != DriverState.OFFDUTY) {
				if (owner.handlers.size() > 0) {
					Shift shift = owner.getCurrentShift();
					if (shift != null) {
						owner.shiftData.setShiftTime(owner.getNowSeconds() - shift.getTimestampTripStart());
						owner.shiftData.setShiftDistance(shift.getDistShift());
						owner.shiftData.setTotalDistOccupied(shift.getDistOccupied());
						owner.shiftData.setShiftNo(shift.getShiftNumber());
						owner.shiftData.setShiftDriverId(shift.getDriverId());
						owner.shiftData.setTotalNoTrips(shift.getTotalTrips());
						// Trips in this shift are the total count minus the shift's first trip
						// number.
						owner.shiftData.setShiftNoTrips(shift.getTotalTrips() - shift.getFistTripNumber());
						owner.shiftData.setTotalDistOccupied(shift.getDistOccupied());
						owner.shiftData.setTotalNoTrips(shift.getTotalTrips());
						// Update pause
						long pauseTime = 0;
						List<ShiftPause> shiftPauses = TripDatabase.getInstance(owner.context).getShiftPauses(shift.getShiftNumber());
						for (ShiftPause shiftPause : shiftPauses) {
							// An end time of zero marks a pause still open, so it is counted up to
							// now.
							if (shiftPause.getEndTime() == 0) {
								pauseTime = pauseTime + (owner.getNowSeconds() - shiftPause.getStartTime());
							} else {
								pauseTime = pauseTime + (shiftPause.getEndTime() - shiftPause.getStartTime());
							}
						}
						owner.shiftData.setShiftPauseTime(pauseTime);
						owner.notifyShift(owner.shiftData);
					}
				}
			}
			// Rescheduled even when off duty, so polling continues and resumes updates later.
			owner.handler.sendEmptyMessageDelayed(MSG_TICK2, 2500l);
			break;
		}
	}

}
