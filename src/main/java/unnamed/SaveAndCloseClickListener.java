package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class SaveAndCloseClickListener implements DialogInterface.OnClickListener {
    final MainWithMenuActivity activity;
    public SaveAndCloseClickListener(MainWithMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The trip is read for the event before it is cleared, and trip info is shown last.
        StateManager.getInstance().sendEvent(MainWithMenuActivity.confirmedTrip(activity),
                1, AppSettings.getInstance().getTripOption() != 0);
        MainWithMenuActivity.confirmedTrip(activity, null);
        activity.showTripInfo();
    }
}
