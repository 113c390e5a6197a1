/*
 * Applies the same dot-to-comma rewrite for MainWithMenuActivity. After each change, the whole
 * text is written into getSecondInput() with every '.' swapped, and the cursor goes to the end.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import dk.pelvovia.cobra.MainWithMenuActivity;

/**
 * Rewrites the optional second input from the watched text: a typed dot becomes a comma.
 */
public class SecondInputCommaWatcher implements TextWatcher {

    final MainWithMenuActivity activity;

    public SecondInputCommaWatcher(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.contains(".")) {
            // When this watcher is on that same field, setText calls afterTextChanged again; the
            // second pass finds no '.' and does nothing.
            activity.getSecondInput().setText(text.replace('.', ','));
            // The cursor goes to the end even if the dot was typed in the middle of the text.
            activity.getSecondInput().setSelection(activity.getSecondInput().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Nothing to do
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing to do
    }
}
