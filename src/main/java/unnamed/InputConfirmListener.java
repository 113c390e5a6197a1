package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Listener for click events on a dialog
 */
public class InputConfirmListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;

    final EditText primaryField;
    final EditText secondaryField;
    final EditText tertiaryField;

    public InputConfirmListener(MainSwipeActivity activity, EditText primary, EditText secondary, EditText tertiary) {
        this.activity = activity;
        this.primaryField = primary;
        this.secondaryField = secondary;
        this.tertiaryField = tertiary;
    }

    @SuppressWarnings("unused")
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // -1 stands for an empty field.
        int primary = -1;
        int secondary = -1;
        int tertiary = -1;

        // Sends nothing unless the first field has text. The second and third fields are optional
        // and stay -1 when empty. Text that is no int, such as a number past the int range, sends
        // nothing.
        if (primaryField.length() > 0) {
            try {
                primary = Integer.valueOf(primaryField.getText().toString());
                if (secondaryField.length() > 0)
                    secondary = Integer.valueOf(secondaryField.getText().toString());
                if (tertiaryField.length() > 0)
                    tertiary = Integer.valueOf(tertiaryField.getText().toString());

                StateManager.getInstance().sendEvent(primary, secondary, tertiary);
            } catch (NumberFormatException e) {
                // Rejected: nothing is sent.
            }
        }
    }
}
