/*
 * Answers the activity's pending message with code -1 when the dialog's negative button is
 * clicked, then clears it. The third argument is true when AppConfig setting 6 is nonzero. Unlike
 * the confirm listener, it does not show trip info afterwards.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Listener for click events on a dialog
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;

    public NegativeClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager.getInstance().sendEvent(MainSwipeActivity.getPendingMessage(activity), -1, AppConfig.getInstance().getSetting6() != 0);
        MainSwipeActivity.setPendingMessage(activity, null);
    }
}
