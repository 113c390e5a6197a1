/*
 * After each edit to the second amount field, replaces every '.' with ',' and writes the text back
 * through MainSwipeActivity.getSecondAmountInput.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Watcher on the optional second amount field: a typed decimal point is shown as a comma.
 */
public class SecondAmountCommaWatcher implements TextWatcher {
    final   MainSwipeActivity activity;
    public SecondAmountCommaWatcher(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // If this watcher sits on the same field, setText calls it again; that pass finds no '.'
        // and stops, so the loop ends after one rewrite.
        if( text.contains(".") ) {
            // Every dot changes, not only the newest one: "1.5.2" becomes "1,5,2".
            MainSwipeActivity.getSecondAmountInput(activity).setText(text.replace('.', ','));
            // Moves the cursor back to the end, since replacing the text resets it.
            MainSwipeActivity.getSecondAmountInput(activity).setSelection(MainSwipeActivity.getSecondAmountInput(activity).length());
        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
