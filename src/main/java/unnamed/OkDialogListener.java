/*
 * Dialog button handler that sends an OK answer to the shared StateManager instance on each click;
 * the dialog and button id are ignored.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class OkDialogListener implements DialogInterface.OnClickListener {

    final MainWithMenuActivity activity;

    public OkDialogListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        StateManager.getInstance().sendEvent(AnswerType.OK);
    }
}
