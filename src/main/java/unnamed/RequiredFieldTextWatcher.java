/*
 * Enables the activity's OK button only while the required fields that are shown and enabled hold
 * text, without rewriting the text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import dk.pelvovia.cobra.MainSwipeActivity;

public class RequiredFieldTextWatcher implements TextWatcher {
    final   MainSwipeActivity activity;
    public RequiredFieldTextWatcher(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Here the edited text is tested against the account field's state and the amount field is
        // checked by its length, the reverse of DecimalTextWatcher; a visible empty amount field
        // keeps OK off even after an account number is typed.
        if( (MainSwipeActivity.getAccountNoInput(activity).isShown() && MainSwipeActivity.getAccountNoInput(activity).isEnabled() && TextUtils.isEmpty(s)) ||
                (MainSwipeActivity.getAmountInput(activity) != null &&  MainSwipeActivity.getAmountInput(activity).isShown() && MainSwipeActivity.getAmountInput(activity).isEnabled() && MainSwipeActivity.getAmountInput(activity).length() == 0) ) {
            MainSwipeActivity.getOkButton(activity).setEnabled(false);
        }
        else {
            MainSwipeActivity.getOkButton(activity).setEnabled(true);
        }
    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
