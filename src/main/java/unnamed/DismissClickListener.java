package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Only closes the dialog: nothing is sent and the activity state is not touched. For the make
 * field's dialog it is the Cancel button, so the make field stays empty.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    final CarFocusListener focusListener;
    public DismissClickListener(MainSwipeActivity activity) {
        this.activity = activity;
        this.focusListener = null;
    }

    DismissClickListener(CarFocusListener focusListener) {
        this.activity = null;
        this.focusListener = focusListener;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
