/*
 * A TextWatcher whose before and during callbacks do nothing. After each edit it asks the fragment
 * to re-evaluate its submit button.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Attached to the car form fields; every edit re-checks whether the submit button may be enabled.
 */
class FormTextWatcher implements TextWatcher {

        final CarEntryFragment fragment;

        FormTextWatcher(CarEntryFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Also fires when field text is set from code, so the button state follows
            // programmatic changes too.
            fragment.updateSubmitButton();
        }
    }
