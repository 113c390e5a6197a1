package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Handler with no effect: nothing is sent and the activity state is not touched.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    public DismissClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
