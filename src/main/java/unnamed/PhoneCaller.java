/*
 * Places a phone call and arranges for CallStateListener to turn the speaker on once it is
 * answered. dial registers the listener and sets callInProgress before starting the call, so the
 * listener sees the following off-hook change. Each dial creates and registers a new listener.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class PhoneCaller {

	TelephonyManager telephony = null;
	CallStateListener listener;
	boolean callInProgress = false;
	boolean speakerOn = false;

	public PhoneCaller() {

	}

	public void dial(Context context, String phone) {

		telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		listener = new CallStateListener(this, context);
		telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);

		callInProgress = true;

		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + phone));
		// Needed because the context may not be an Activity, and starting an activity from any
		// other context requires a new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);

	}
}
