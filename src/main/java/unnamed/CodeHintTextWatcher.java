/*
 * Watches a numeric code field in a dialog. The positive button is enabled only while the field is
 * non-empty, and the other text field's hint switches between title and name according to the code
 * typed. Once two digits are entered, focus moves on to that text field.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;

public class CodeHintTextWatcher implements  TextWatcher {
    final MainWithMenuActivity activity;
    final AlertDialog dialog;
    final EditText text;
    public CodeHintTextWatcher(MainWithMenuActivity activity, AlertDialog dialog, EditText text) {
        this.activity = activity;
        this.dialog = dialog;
        this.text = text;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int code = -1;
        if( s.length() > 0 ){
            // Non-empty text must be an integer; any other text throws NumberFormatException.
            code = Integer.valueOf(s.toString());
            // The button state follows every edit, so clearing the field disables the button
            // again.
            dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
        }
        else {
            dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
        }
        // Only the value 99 gives the title hint. Empty text counts as -1 and gives the name hint.
        text.setHint(code == 99 ? R.string.txtTitle : R.string.txtName);
        // At exactly two characters, for example after typing "99", focus moves to the text field
        // with all its content selected.
        if( s.length() == 2 ) {
            // As in ChainedTextWatcher the jump needs exactly two characters, so pasting "991" at
            // once skips past it.
            text.requestFocus();
            text.selectAll();
        }
    }


}
