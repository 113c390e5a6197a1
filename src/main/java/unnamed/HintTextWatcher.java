/*
 * Reacts to edits in a dialog's number field. After each change, afterTextChanged enables the
 * positive button only when the text is non-empty, parses the text as an integer and picks the
 * hint for input from that value. A two-character entry also refocuses input and selects all of
 * its text.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import dk.pelvovia.cobra.MainSwipeActivity;
import dk.pelvovia.cobra.R;

/**
 * {@link android.text.TextWatcher} that enables the dialog's positive button only while text is
 * entered and sets the hint of the given {@link android.widget.EditText} from the entered value
 */
@SuppressWarnings("WeakerAccess")
public class HintTextWatcher implements TextWatcher {
    final MainSwipeActivity activity;
    final AlertDialog dialog;
    final EditText input;

    @SuppressWarnings("unused")
    public HintTextWatcher(MainSwipeActivity activity, AlertDialog dialog, EditText input) {
        this.activity = activity;
        this.dialog = dialog;
        this.input = input;
    }


    @Override
    public void beforeTextChanged(CharSequence source, int start, int count, int after) {
        // Unused
    }

    @Override
    public void onTextChanged(CharSequence source, int start, int before, int count) {
        // Unused
    }

    /**
     * For example, typing "99" gives val 99, so the hint becomes inputHintMin, and because the
     * length is 2 the text is selected. "5" gives inputHintSec. Clearing the field sets val to -1,
     * disables the button and also shows inputHintSec.
     */
    @Override
    public void afterTextChanged(Editable source) {
        int val;
        if (source.length() > 0) {
            val = Integer.valueOf(source.toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
        } else {
            val = -1;
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
        }

        input.setHint((val == 99) ? R.string.inputHintMin : R.string.inputHintSec);

        if (source.length() == 2) {
            input.requestFocus();
            input.selectAll();
        }
    }
}
