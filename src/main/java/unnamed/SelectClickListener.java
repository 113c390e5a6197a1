/*
 * Sends a select event for one dialog item: on click it passes the stored position, true and the
 * stored label to StateManager. The click's which argument is ignored, so the values fixed at
 * construction decide the event.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Listener for click events on a dialog item
 */
@SuppressWarnings({"DesignForExtension", "WeakerAccess"})
public class SelectClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    final int position;
    final String label;

    public SelectClickListener(MainSwipeActivity activity, int position, String label) {
        this.activity = activity;
        this.position = position;
        this.label = label;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager.getInstance().sendEvent(position, true, label);
    }
}
