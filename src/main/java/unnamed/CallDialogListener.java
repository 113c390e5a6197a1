/*
 * Opens a cancelable dialog with a phone-type text field when its button is clicked. The dialog's
 * Call button is handled by CallConfirmListener.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

class CallDialogListener implements View.OnClickListener {
    final ActionsFragment owner;

    CallDialogListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The input and the dialog both take owner.getActivity() as their context.
        final EditText numberInput = new EditText(owner.getActivity());
        numberInput.setHint("Phone Number");
        numberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
        builder.setCancelable(true);
        builder.setTitle("Call phone number:");
        builder.setView(numberInput);
        // The listener gets the field itself rather than its text, because the user types the
        // number after the dialog is shown. The text is read only when Call is pressed.
        builder.setPositiveButton("Call", new CallConfirmListener(this, numberInput));
        builder.show();
    }
}
