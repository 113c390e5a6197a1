/*
 * Turns an Enter key press on the view it is attached to into a click of the activity's OK button,
 * which it reaches through MainSwipeActivity.getOkButton. The key event still goes on to the
 * view's own handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainSwipeActivity;

public class AccountNoEnterKeyListener implements View.OnKeyListener {
    final MainSwipeActivity activity;
    public AccountNoEnterKeyListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down half of the press is acted on, so one Enter press clicks once, not
        // twice.
        if( keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // Enter clicks OK only when the button exists and is enabled, so a blocked form is not
            // submitted.
            if( keyCode == KeyEvent.KEYCODE_ENTER ){
                if( MainSwipeActivity.getOkButton(activity) != null) {
                    if( MainSwipeActivity.getOkButton(activity).isEnabled() ) {
                        MainSwipeActivity.getOkButton(activity).performClick();
                    }
                }
            }
        }
        // The event is never consumed.
        return false;
    }
}
