package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter submits only when the button is enabled, so validation still applies.
 */
class EnterKeyListener implements View.OnKeyListener {

        final CarEntryFragment fragment;

        EnterKeyListener(CarEntryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_ENTER:

                        if (fragment.submitButton != null && fragment.submitButton.isEnabled()) {
                            fragment.submitButton.performClick();
                        }

                        break;
                }
            }

            // Returning false leaves the key to the field's normal handling.
            return false;
        }
    }
