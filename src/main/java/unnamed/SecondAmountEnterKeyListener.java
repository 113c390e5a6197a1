/*
 * Makes Enter in the second amount field press the activity's OK button, reached through the
 * static getOkButton. It acts only on key-down and only when the button exists and is enabled.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import dk.pelvovia.cobra.MainSwipeActivity;

public class SecondAmountEnterKeyListener implements View.OnKeyListener {
    final MainSwipeActivity activity;
    public SecondAmountEnterKeyListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only ACTION_DOWN counts, so releasing Enter does not trigger a second click.
        if( keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if( ( keyCode == KeyEvent.KEYCODE_ENTER ) && (MainSwipeActivity.getOkButton(activity) != null )) {
                // performClick runs the click listener even on a disabled button, so this check
                // keeps Enter from getting past the disabled state.
                if( MainSwipeActivity.getOkButton(activity).isEnabled() ) {
                    MainSwipeActivity.getOkButton(activity).performClick();
                }
            }
        }
        // Returns false, leaving the event unconsumed for the view's normal key handling.
        return false;
    }
}
