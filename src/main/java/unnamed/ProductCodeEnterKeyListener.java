/*
 * Lets Enter in the product code field press the fragment's submit button. On an Enter key-down it
 * clicks fragment.submitButton when that is not null, and no key is ever consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class ProductCodeEnterKeyListener implements View.OnKeyListener {
    final ProductCodeFragment fragment;
    ProductCodeEnterKeyListener(ProductCodeFragment fragment) {
        this.fragment = fragment;
    }
    
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting only on ACTION_DOWN means one press clicks once, not again on key up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
            case KeyEvent.KEYCODE_ENTER:
            	// submitButton is read on each press, so a button set or cleared after this
            	// listener was attached is still picked up.
            	if (fragment.submitButton != null) {
            		fragment.submitButton.performClick();
            	}
                // Returns false even after clicking, so the field still handles the key itself.
                return false;
            default:
                break;
            }
        }
        return false;
    }
}
