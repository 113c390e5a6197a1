/*
 * Answers the activity's pending message with code 1 when the dialog's confirm button is clicked,
 * then clears the pending message and shows trip info.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Listener for click events on a dialog
 */
@SuppressWarnings({"DesignForExtension", "WeakerAccess"})
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;

    public ConfirmClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The third argument is true only when AppConfig setting 6 is nonzero.
        StateManager.getInstance().sendEvent(MainSwipeActivity.getPendingMessage(activity), 1, AppConfig.getInstance().getSetting6() != 0);
        // Once this is null, DismissHandler finds nothing pending and does not answer the same
        // message again.
        MainSwipeActivity.setPendingMessage(activity, null);
        activity.showTripInfo();
    }
}
