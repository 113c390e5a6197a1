/*
 * Handles the Call button of the phone-number dialog. It reads the typed text, passes it with the
 * application context to a new PhoneCaller, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

class CallConfirmListener implements DialogInterface.OnClickListener {
    final CallDialogListener owner;
    final EditText text;

    CallConfirmListener(CallDialogListener owner, EditText text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PhoneCaller phoneCaller = new PhoneCaller();
        // owner.owner is the ActionsFragment that opened the dialog.
        phoneCaller.dial(owner.owner.getActivity().getApplicationContext(), text.getText().toString());
        dialog.dismiss();
    }
}
