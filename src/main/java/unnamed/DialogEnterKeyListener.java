/*
 * Lets the Enter key act as the dialog's positive button.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class DialogEnterKeyListener implements View.OnKeyListener {
    final MainWithMenuActivity activity;
    final AlertDialog dialog;
    public DialogEnterKeyListener(MainWithMenuActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only key-down is handled, so one press clicks at most once, and a disabled positive
        // button is not clicked.
        if( keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if( keyCode == KeyEvent.KEYCODE_ENTER ) {
                if( dialog.getButton(Dialog.BUTTON_POSITIVE).isEnabled() ) {
                    dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
                }
            }
        }
        // Returning false leaves the key event unconsumed, so the view still handles Enter after
        // the click.
        return false;
    }
}
