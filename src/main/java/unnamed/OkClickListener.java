package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class OkClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    public OkClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reports OK whichever button index is passed in.
        StateManager.getInstance().sendEvent(AnswerType.OK);
    }
}
