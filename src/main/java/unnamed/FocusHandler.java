/*
 * Handler posted by SearchFragment.onResume; when its message arrives it moves input focus to the
 * address field and ignores the message content.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class FocusHandler extends Handler {
	final SearchFragment fragment;
	FocusHandler(SearchFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		fragment.addressField.requestFocus();
	}
}
