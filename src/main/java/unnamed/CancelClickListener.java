package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Listener for click events on a dialog
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;

    public CancelClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }

    /**
     * Sends no event. The dialog closes on its own when this button is clicked.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing to do
    }
}
