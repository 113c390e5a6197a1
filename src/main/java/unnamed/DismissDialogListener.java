/*
 * Dialog button handler with an empty body, so a click has only the dialog's own effect; the
 * activity and id are not read.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    final MainWithMenuActivity activity;

    public DismissDialogListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Nothing to do
    }
}
