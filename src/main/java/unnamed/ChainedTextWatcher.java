/*
 * Only afterTextChanged acts. It checks the length after every edit, so the jump also fires when
 * text is deleted from three characters down to two.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Chains two input fields: at exactly two characters focus moves to the next field with its text
 * selected, so typing there replaces it.
 */
public class ChainedTextWatcher implements TextWatcher {
    final Activity activity;
    final EditText next;

    public ChainedTextWatcher(Activity activity, EditText next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void beforeTextChanged(CharSequence source, int start, int count, int after) {
        // Unused
    }

    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {
        // Unused
    }

    @Override
    public void afterTextChanged(Editable source) {
        // The test is equality, not at least two, so pasting three characters at once never moves
        // focus.
        if (source.length() == 2) {
            next.requestFocus();
            next.selectAll();
        }
    }
}
