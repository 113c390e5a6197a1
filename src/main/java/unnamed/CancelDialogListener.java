/*
 * Dialog click handler with an empty body: a click sends no event and changes no activity state.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    public CancelDialogListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
