/*
 * Enables the activity's positive button only while the visible, enabled third and first inputs
 * both hold text; unlike the decimal watcher, it rewrites nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class InputValidationWatcher implements TextWatcher {

    final MainWithMenuActivity activity;

    public InputValidationWatcher(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void afterTextChanged(Editable s) {

        // The button is disabled if the third input is shown, enabled and s is empty, or if the
        // first input exists, is shown, enabled and has zero length. getThirdInput() has no null
        // check here, so it must return a field whenever this watcher fires.
        if ((activity.getThirdInput().isShown() && activity.getThirdInput().isEnabled()) && TextUtils.isEmpty(s) ||
                (activity.getFirstInput() != null && activity.getFirstInput().isShown() && activity.getFirstInput().isEnabled()) && activity.getFirstInput().length() == 0) {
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
