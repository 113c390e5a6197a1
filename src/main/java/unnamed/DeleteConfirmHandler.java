package unnamed;

import android.os.Handler;
import android.os.Message;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class DeleteConfirmHandler extends Handler {
    final MainWithMenuActivity activity;
    public DeleteConfirmHandler(MainWithMenuActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Nothing happens once the dialog or the trip is gone.
        if( (MainWithMenuActivity.deleteConfirmDialog(activity) != null) && (MainWithMenuActivity.confirmedTrip(activity) != null ) ) {
            // only act if the message still belongs to the pending trip
            if( msg.what == MainWithMenuActivity.confirmedTrip(activity).hashCode() ) {
                StateManager.getInstance().sendEvent(MainWithMenuActivity.confirmedTrip(activity),-2,
                        AppSettings.getInstance().getTripOption() != 0);
                // The trip is cleared before dismissing, so any further message fails the check
                // above.
                MainWithMenuActivity.confirmedTrip(activity, null);
                MainWithMenuActivity.deleteConfirmDialog(activity).dismiss();
            }
        }
    }
}
