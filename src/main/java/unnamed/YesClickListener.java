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
        // Sends AnswerType.YES; the clicked button index i is not used.
        StateManager.getInstance().sendEvent(AnswerType.YES);
    }
}
