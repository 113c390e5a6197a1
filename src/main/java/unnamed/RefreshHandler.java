/*
 * Requests an overview, then queues the next request after DistrictManager.refreshDelay.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 1:
			DistrictManager.requestOverview();
			// The delay is read on each pass, so a new value applies from the next request.
			DistrictManager.refreshHandler.sendEmptyMessageDelayed(1, DistrictManager.refreshDelay);
			break;
		}
	}
}
