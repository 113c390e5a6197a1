/*
 * On click, sends the code and label given at construction to the state manager with the flag
 * true, mirroring FalseActionClickListener, which sends false.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class TrueActionClickListener implements DialogInterface.OnClickListener {
    final MainWithMenuActivity activity;
    final int code;
    final String label;
    public TrueActionClickListener(MainWithMenuActivity activity, int code, String label) {
        this.activity = activity;
        this.code = code;
        this.label = label;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        StateManager.getInstance().sendEvent(code, true, label);
    }
}
