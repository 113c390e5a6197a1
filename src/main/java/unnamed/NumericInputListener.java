/*
 * On a dialog confirm, parses up to three integer fields and sends them as one event. An empty
 * first field sends nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.EditText;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class NumericInputListener implements DialogInterface.OnClickListener {

    final MainWithMenuActivity activity;
    final EditText firstField;
    final EditText secondField;
    final EditText thirdField;

    public NumericInputListener(MainWithMenuActivity a, EditText t1, EditText t2, EditText t3) {
        activity = a;
        firstField = t1;
        secondField = t2;
        thirdField = t3;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        if (firstField.length()>0) {
            try {
                int first = Integer.valueOf(firstField.getText().toString());
                // Empty second or third fields are sent as -1. For example, "12", "" and "3" send
                // 12, -1 and 3.
                int second = -1;
                int third = -1;

                if (secondField.length()>0) {
                    second = Integer.valueOf(secondField.getText().toString());
                }
                if (thirdField.length()>0) {
                    third = Integer.valueOf(thirdField.getText().toString());
                }
                StateManager.getInstance().sendEvent(first,second,third);
            } catch (NumberFormatException e) {
                // Non-digit or out-of-int-range text is rejected: nothing is sent.
            }
        }
    }
}
