/*
 * Keeps a decimal comma in the activity's amount field and enables the OK button only while the
 * shown, enabled input fields are filled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import dk.pelvovia.cobra.MainSwipeActivity;

public class DecimalTextWatcher implements TextWatcher {
    final   MainSwipeActivity activity;
    public DecimalTextWatcher(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // a typed decimal point is shown as a comma
        if( text.contains(".") ) {
            MainSwipeActivity.getAmountInput(activity).setText(text.replace('.', ','));
            // setText puts the cursor back at the start, so it is moved to the end to let typing
            // continue after the comma.
            MainSwipeActivity.getAmountInput(activity).setSelection(MainSwipeActivity.getAmountInput(activity).length());
        }
        else if( (MainSwipeActivity.getAmountInput(activity).isShown() && MainSwipeActivity.getAmountInput(activity).isEnabled() && TextUtils.isEmpty(s)) ||
                (MainSwipeActivity.getAccountNoInput(activity) != null && MainSwipeActivity.getAccountNoInput(activity).isShown() && MainSwipeActivity.getAccountNoInput(activity).isEnabled() && MainSwipeActivity.getAccountNoInput(activity).length() ==0) ) {
            // Disabled when the edited text is empty while the amount field is shown and enabled,
            // or when the account field exists, is shown, enabled and empty; amount "5" with an
            // empty visible account field keeps OK off.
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
