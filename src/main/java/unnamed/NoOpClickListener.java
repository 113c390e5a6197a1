/*
 * Dialog click handler with an empty body: a click sends nothing and leaves the activity's pending
 * message as it is.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class NoOpClickListener implements DialogInterface.OnClickListener {
    final MainWithMenuActivity activity;
    public NoOpClickListener(MainWithMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
