package unnamed;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainSwipeActivity;

public class EnterKeyListener implements View.OnKeyListener {
    final MainSwipeActivity activity;
    final AlertDialog dialog;

    public EnterKeyListener(MainSwipeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts on key-down only, so one Enter press clicks once, and only while the positive
        // button is enabled.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled()) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Always false, so the key event is never consumed here.
        return false;
    }
}
