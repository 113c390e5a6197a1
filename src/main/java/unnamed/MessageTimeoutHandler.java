/*
 * Ends a pending message when it times out. A delayed message whose what equals the pending
 * message's hash code answers it with -2, clears it and dismisses the dialog.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class MessageTimeoutHandler extends Handler {
    final MainWithMenuActivity activity;
    public MessageTimeoutHandler(MainWithMenuActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Nothing happens once the dialog or the trip is gone.
        if( (MainWithMenuActivity.getDialog(activity) != null) && (MainWithMenuActivity.getPendingMessage(activity) != null ) ) {
            // only act if the message still belongs to the pending trip
            if( msg.what == MainWithMenuActivity.getPendingMessage(activity).hashCode() ) {
                // The flag here comes from AppSettings.getTripOption, while the OK path in
                // MessageOkClickListener reads AppConfig.getSetting6 instead.
                StateManager.getInstance().sendEvent(MainWithMenuActivity.getPendingMessage(activity),-2,
                        AppSettings.getInstance().getTripOption() != 0);
                // The trip is cleared before dismissing, so any further message fails the check
                // above.
                MainWithMenuActivity.setPendingMessage(activity, null);
                MainWithMenuActivity.getDialog(activity).dismiss();
            }
        }
    }
}
