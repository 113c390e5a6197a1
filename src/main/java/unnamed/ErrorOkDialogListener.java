/*
 * Dialog click listener with an empty onClick, so pressing its button only closes the dialog, as
 * AlertDialog buttons do by default.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

/**
 * Cancel button with nothing to do beyond closing the dialog.
 */
public class ErrorOkDialogListener implements DialogInterface.OnClickListener {

    final MainWithMenuActivity activity;

    public ErrorOkDialogListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        //Nothing to do
    }
}
