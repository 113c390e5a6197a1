/*
 * Runs two self-repeating polling loops on the meter. Message 1 samples the GPS distance every
 * 1500 ms and passes changes to the meter. Message 2 rebuilds the shift summary from the trip
 * database every 2500 ms. Each case re-posts its own message to meter.handler, so a loop runs only
 * after something first sends that message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class MeterHandler extends Handler {

    final ExternalTaximeter meter;

    MeterHandler(ExternalTaximeter controller) {
        meter = controller;
    }

    /**
     * Sum of distance deltas since the last status report, kept across message 1 calls.
     */
    private int tickCount = 0;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                meter.paid = (int) GpsTracker.getInstance().getDistance();
                // Only a changed reading counts, and its delta goes to the elapsed total, to
                // tickCount and to the distance notification.
                if (meter.paid != meter.lastReading) {
                    int delta = meter.paid - meter.lastReading;
                    meter.addElapsed(delta);
                    tickCount += delta;
                    // Deltas add up across samples: 250 then 60 gives 310, which passes 300, so
                    // one status report is sent and the count restarts at zero.
                    if (tickCount > 5 * 60) {
                        if (null != meter.context) {
                            /* report the current status */
                            CentralLocator.getCentral(meter.context).sendStatus();
                        }
                        tickCount = 0;
                    }
                    meter.notifyDistance(meter.paid);
                }
                // Storing the reading makes the next sample's delta relative to this one.
                meter.lastReading = meter.paid;
                meter.handler.sendEmptyMessageDelayed(1, 1500);
                break;
            case 2: {
                /* poll the database for data */
                if (DriverState.OFFDUTY != meter.state) {
                    // Shift data is built only when the meter is not off duty and has at least one
                    // entry in handlers.
                    if (meter.handlers.size() > 0) {
                        Shift shift = meter.getCurrentShift();
                        if (null != shift) {
                            meter.shiftData.setShiftTime(meter.currentTimeSeconds() - shift.getTimestampTripStart());
                            meter.shiftData.setShiftDistance(shift.getDistShift());
                            meter.shiftData.setTotalDistOccupied(shift.getDistOccupied());
                            meter.shiftData.setShiftNo(shift.getShiftNumber());
                            meter.shiftData.setShiftDriverId(shift.getDriverId());
                            meter.shiftData.setTotalNoTrips(shift.getTotalTrips());
                            meter.shiftData.setShiftNoTrips(shift.getTotalTrips() - shift.getFistTripNumber());
                            meter.shiftData.setTotalDistOccupied(shift.getDistOccupied());
                            meter.shiftData.setTotalNoTrips(shift.getTotalTrips());
                            long pauseTime = 0;
                            // A pause with end time 0 is still open and counts up to now: an open
                            // pause started at 1000 with now at 1100 adds 100, and a closed pause
                            // from 200 to 260 adds 60, for 160 in total.
                            for (ShiftPause cs : (List<ShiftPause>) TripDatabase.getInstance(meter.context).getShiftPauses(shift.getShiftNumber())) {
                                if (0 == cs.getEndTime()) {
                                    pauseTime += meter.currentTimeSeconds() - cs.getStartTime();
                                } else {
                                    pauseTime += cs.getEndTime() - cs.getStartTime();
                                }
                            }
                            meter.shiftData.setShiftPauseTime(pauseTime);
                            meter.notifyShift(meter.shiftData);
                        }
                    }
                }
            }
            // Re-posted even when nothing was built, so polling continues while off duty.
            meter.handler.sendEmptyMessageDelayed(2, 2500);
                break;
        }
    }
}
