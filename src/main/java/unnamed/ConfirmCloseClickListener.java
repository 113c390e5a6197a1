package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class ConfirmCloseClickListener implements DialogInterface.OnClickListener {
    final MainWithMenuActivity activity;
    public ConfirmCloseClickListener(MainWithMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Sends the trip with code 1, then clears it and shows trip info. The effect is the same
        // as SaveAndCloseClickListener.
        StateManager.getInstance().sendEvent(MainWithMenuActivity.confirmedTrip(activity),
                1,
                AppSettings.getInstance().getTripOption() != 0);
        MainWithMenuActivity.confirmedTrip(activity, null);
        activity.showTripInfo();
    }
}
