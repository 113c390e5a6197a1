package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class OkClickListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    final CarEntryFragment fragment;
    public OkClickListener(MainSwipeActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /**
     * For the car entry's update-failed dialog: does nothing beyond closing; the form was enabled
     * before the dialog was shown.
     */
    OkClickListener(CarEntryFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Reports OK whichever button index is passed in.
        if (activity != null) {
            StateManager.getInstance().sendEvent(AnswerType.OK);
        }
    }
}
