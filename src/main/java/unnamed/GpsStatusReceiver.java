/*
 * Handles the broadcasts StatusFragment registers in onResume: a time tick rewrites the clock, and
 * a GPS fix change or enabled change swaps the GPS indicator image. The icons are read from three
 * theme attributes on each event.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import java.util.Calendar;

class GpsStatusReceiver extends BroadcastReceiver {
	
	StatusFragment owner;
	
	GpsStatusReceiver(StatusFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Each broadcast carries one action, so at most one of the three blocks below runs.
		if ("android.intent.action.TIME_TICK".equals(action)) {
			/* update clock		 */
			owner.timeText.setText(owner.timeFormat.format(Calendar.getInstance().getTime()));
		}

		if ("android.location.GPS_FIX_CHANGE".equals(action)) {
			boolean enabled = intent.getBooleanExtra("enabled", false);
			owner.gpsIndicator.setVisibility(View.VISIBLE);

			// Index 0 feeds gpsIconStill1 and index 2 feeds gpsIconOff; the array is recycled
			// right after the reads, as a TypedArray must be.
			TypedArray gpsIcons = owner.getActivity().getTheme().obtainStyledAttributes(new int[] {
					R.attr.status_gps0, R.attr.status_gps1, R.attr.status_gps2 });
			int gpsIconStill1 = gpsIcons.getResourceId(0, 0);
			int gpsIconOff = gpsIcons.getResourceId(2, 0);
			gpsIcons.recycle();

			if (enabled) {
				owner.gpsIndicator.setImageResource(gpsIconStill1);
			}

			else {
				// A lost fix shows the off image and restarts the background animation that
				// onResume set from R.drawable.gps.
				owner.gpsIndicator.setImageResource(gpsIconOff);
				if (owner.gpsIndicator.getBackground() instanceof AnimationDrawable) {
					((AnimationDrawable) owner.gpsIndicator.getBackground()).start();
				}
			}
		}

		if ("android.location.GPS_ENABLED_CHANGE".equals(action)) {
			boolean enabled = intent.getBooleanExtra("enabled", false);
			TypedArray gpsIcons = owner.getActivity().getTheme().obtainStyledAttributes(new int[] {
					R.attr.status_gps0, R.attr.status_gps1, R.attr.status_gps2 });
			int gpsIconAvailable = gpsIcons.getResourceId(1, 0);
			int gpsIconOff = gpsIcons.getResourceId(2, 0);
			gpsIcons.recycle();

			// Enabling GPS shows the same off image and animation as a lost fix; disabling it
			// shows the index 1 image.
			if (enabled) {
				owner.gpsIndicator.setImageResource(gpsIconOff);
				if (owner.gpsIndicator.getBackground() instanceof AnimationDrawable) {
					((AnimationDrawable) owner.gpsIndicator.getBackground()).start();
				}
			}
			else
				owner.gpsIndicator.setImageResource(gpsIconAvailable);
		}

	}
}
