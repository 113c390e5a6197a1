/*
 * Makes the Enter key press the activity's positive button when that button exists and is enabled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class TipEnterKeyListener implements View.OnKeyListener {

    final MainWithMenuActivity activity;

    public TipEnterKeyListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-down acts, so one press clicks once rather than again on key-up.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    if (activity.getPositiveButton() != null && activity.getPositiveButton().isEnabled()) {
                        activity.getPositiveButton().performClick();
                    }
                    // Returns false even after clicking, which leaves the event unconsumed so the
                    // view's own Enter handling still runs.
                    return false;
                default:
                    break;
            }
        }
        return false;
    }
}
