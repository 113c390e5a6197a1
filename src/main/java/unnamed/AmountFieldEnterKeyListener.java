/*
 * Key listener for an amount field that turns an Enter key-down into a click on the activity's OK
 * button, but only while that button exists and is enabled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainSwipeActivity;

public class AmountFieldEnterKeyListener implements View.OnKeyListener {
    final MainSwipeActivity activity;
    public AmountFieldEnterKeyListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts on key-down only, so one Enter press clicks once rather than twice.
        if( keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            // The button is fetched from the activity on every key press rather than stored here,
            // and the null check keeps the enabled test and the click from running when none is
            // returned.
            if( ( keyCode == KeyEvent.KEYCODE_ENTER ) && (MainSwipeActivity.getOkButton(activity) != null )) {
                if( MainSwipeActivity.getOkButton(activity).isEnabled() ) {
                    MainSwipeActivity.getOkButton(activity).performClick();
                }
            }
        }
        // Returning false lets the key event continue to its default handling.
        return false;
    }
}
