/*
 * Dialog click handler that answers the state manager with AnswerType.NO; YesClickListener is its
 * counterpart and sends AnswerType.YES.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class NoClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    public NoClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends AnswerType.NO regardless of which button was clicked.
        StateManager.getInstance().sendEvent(AnswerType.NO);
    }
}
