package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class YesClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    public YesClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends DialogResult.YES; the clicked button index i is not used.
        TransactionManager.getInstance().sendEvent(DialogResult.YES);
    }
}
