/*
 * Lets the Enter key submit a form by clicking its button, either an AlertDialog's positive button
 * or a CarEntryFragment's submit button. The dialog constructor sets fragment to null and the
 * fragment constructor sets dialog to null, so onKey checks fragment first to pick the path. Each
 * path acts only on key-down and only while the button is enabled.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainSwipeActivity;

public class EnterKeyListener implements View.OnKeyListener {
    final MainSwipeActivity activity;
    final AlertDialog dialog;
    final CarEntryFragment fragment;

    public EnterKeyListener(MainSwipeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
        this.fragment = null;
    }

    /**
     * For the car entry form: Enter submits only when the button is enabled, so validation still
     * applies.
     */
    EnterKeyListener(CarEntryFragment fragment) {
        this.activity = null;
        this.dialog = null;
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // A non-null fragment selects the car entry path, which never touches the null dialog.
        if (fragment != null) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        if (fragment.submitButton != null && fragment.submitButton.isEnabled()) {
                            fragment.submitButton.performClick();
                        }

                        break;
                }
            }

            // Both paths return false, so the event is never marked consumed and normal key
            // handling goes on.
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        return false;
    }
}
