/*
 * On an Enter key-down, clicks MainWithMenuActivity's getPositiveButton() when it is non-null and
 * enabled. The listener never consumes a key.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainWithMenuActivity;

/**
 * Enter key-down on the amount field presses the confirm button when it is present and enabled.
 */
public class SecondInputEnterKeyListener implements View.OnKeyListener {

    final MainWithMenuActivity activity;

    public SecondInputEnterKeyListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    // The null check comes first, so isEnabled is never called on null; the getter
                    // is called up to three times.
                    if (activity.getPositiveButton() != null && activity.getPositiveButton().isEnabled()) {
                        activity.getPositiveButton().performClick();
                    }
                    // False means the event is not consumed, whether or not the click happened.
                    return false;
                default:
                    break;
            }
        }
        // Other keys and key-up events reach this same false, so ordinary typing in the field is
        // unaffected.
        return false;
    }

}
