/*
 * Watches a text field, swaps any typed dot for a comma, and enables the activity's positive
 * button only while the visible, enabled first and third inputs both hold text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class DecimalInputWatcher implements TextWatcher {

    final MainWithMenuActivity activity;

    public DecimalInputWatcher(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.contains(".")) {
            // Replacing the text runs afterTextChanged again with the comma version, which then
            // reaches the button checks below. The cursor is moved to the end because setText
            // resets it.
            activity.getFirstInput().setText(text.replace('.', ','));
            activity.getFirstInput().setSelection(activity.getFirstInput().length());
        } else if ((activity.getFirstInput().isShown() && activity.getFirstInput().isEnabled()) && TextUtils.isEmpty(s) ||
                (activity.getThirdInput() != null && activity.getThirdInput().isShown() && activity.getThirdInput().isEnabled()) && activity.getThirdInput().length() == 0) {
            activity.getPositiveButton().setEnabled(false);
        } else {
            activity.getPositiveButton().setEnabled(true);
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
