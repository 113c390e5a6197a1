package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class DiscardClickListener implements DialogInterface.OnClickListener {
    final MainWithMenuActivity activity;
    public DiscardClickListener(MainWithMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends the trip with code -1 and clears it. Unlike the close listeners, it does not show
        // trip info.
        StateManager.getInstance().sendEvent(MainWithMenuActivity.confirmedTrip(activity),
                -1, AppSettings.getInstance().getTripOption() != 0);
        MainWithMenuActivity.confirmedTrip(activity, null);
    }
}
