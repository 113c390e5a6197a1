/*
 * Answers the activity's pending message when a dialog button is tapped; which is not read, so
 * every button of the dialog does the same.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Listener for click events on a dialog
 */
@SuppressWarnings({"DesignForExtension", "WeakerAccess"})
public class MessageOkClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;

    public MessageOkClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same as ConfirmClickListener: answers with 1, clears the pending message and shows trip
        // info.
        StateManager.getInstance().sendEvent(MainSwipeActivity.getPendingMessage(activity), 1, AppConfig.getInstance().getSetting6() != 0);
        // The message is cleared only after the answer is sent, because sendEvent reads the
        // pending message on the line before.
        MainSwipeActivity.setPendingMessage(activity, null);
        activity.showTripInfo();
    }
}
