/*
 * Polls the last GPS fix every 2000 ms and hands it to DistrictManager.onLocationUpdate. The loop
 * starts when initialize sends message 1; other message codes are ignored.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

class LocationPollHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			Location location = GpsTracker.getInstance().getLastLocation();
			if(location != null) {
				DistrictManager.onLocationUpdate(location);
			}
			// The next poll is queued even without a fix, so the loop keeps running until its
			// messages are removed.
			DistrictManager.locationPoller.sendEmptyMessageDelayed(1, 2000);
			break;
		}
	}
}
