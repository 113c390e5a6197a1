package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobralib.wizard.WizardActivity;

/**
 * Dialog button handler whose click does nothing, so the dialog just closes. The stored activity
 * is never read in this class.
 */
public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final WizardActivity activity;

    public NoOpDialogClickListener(WizardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {

    }
}
