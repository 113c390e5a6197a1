/*
 * Shows each dispatched InboxMessage in a new MessageDialog and replaces any popup that is still
 * shown. A dismissal is scheduled on DismissHandler after the "MessageDismissTimeout" milliseconds
 * stored in the "CobraPreferences" preferences, or 5000 if that entry is missing.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

public class MessagePresenter implements EventCallback {

    private final FragmentActivity activity;
    private Handler dismissHandler = new DismissHandler(this);

    MessageDialog messagePopup;

    public MessagePresenter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatch(InboxMessage message) {

        if (messagePopup != null) {
            dismissHandler.removeCallbacksAndMessages(this);
            messagePopup.dismiss();
        }

        messagePopup = new MessageDialog();
        messagePopup.setMessage(message);
        messagePopup.show(activity.getSupportFragmentManager(), "message");
        SharedPreferences prefs = activity.getSharedPreferences("CobraPreferences",Context.MODE_PRIVATE);
        // The delayed message's what carries the new popup's hashCode.
        dismissHandler.sendEmptyMessageDelayed(messagePopup.hashCode(), prefs.getInt("MessageDismissTimeout", 5000));
    }
}
