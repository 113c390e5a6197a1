package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Nimmt die Message, dass ein Textfeld den Fokus hat und entscheidet, ob die Tastatur ange- oder
 * ausgezeigt wird
 */
class FocusKeyboardListener implements View.OnFocusChangeListener {
    /**
     * Kept so the listener can check the search fragment's three text fields on each focus change.
     */
    final SearchFragment host;

    FocusKeyboardListener(SearchFragment searchFragment) {
        host = searchFragment;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Whether to show the keyboard depends on the three fields, not on the flag passed in.
        // Moving focus from one field to another therefore keeps the keyboard up.
        InputMethodManager imm = (InputMethodManager) host.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);

        if (host.addressField.hasFocus() || host.numberField.hasFocus() || host.postalCodeField.hasFocus()) {
            // Only asks for the keyboard; a flag of 0 makes it an explicit request.
            imm.showSoftInput(view, 0);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
