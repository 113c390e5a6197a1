/*
 * Maps the Enter key to a click on the activity's positive button, leaving other keys alone.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainWithMenuActivity;

/**
 * On Enter key-down, clicks the confirm button if it exists and is enabled.
 */
public class FirstInputEnterKeyListener implements View.OnKeyListener {

    final MainWithMenuActivity activity;

    public FirstInputEnterKeyListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only key-down is acted on, so one press of Enter clicks once rather than again on
        // key-up.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // A null or disabled button makes Enter do nothing here. getPositiveButton is
                    // asked again for each check and for the click.
                    if (activity.getPositiveButton() != null && activity.getPositiveButton().isEnabled()) {
                        activity.getPositiveButton().performClick();
                    }
                    // Returns false even after clicking, so the key still reaches the view's
                    // default handling.
                    return false;
                default:
                    break;
            }
        }
        return false;
    }
}
