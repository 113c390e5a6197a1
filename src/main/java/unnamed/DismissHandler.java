package unnamed;

import android.os.Handler;
import android.os.Message;

import dk.pelvovia.cobra.MainSwipeActivity;

/**
 * Specialized {@link android.os.Handler} that answers the pending message with -2 and dismisses the
 * dialog when a message matching the pending message arrives
 */
public class DismissHandler extends Handler {
    final MainSwipeActivity activity;
    final MessagePresenter presenter;

    public DismissHandler(MainSwipeActivity activity) {
        this.activity = activity;
        this.presenter = null;
    }

    /**
     * For a message popup: closes it only if msg.what matches the current popup, then clears the
     * reference.
     */
    DismissHandler(MessagePresenter messagePresenter) {
        this.activity = null;
        this.presenter = messagePresenter;
    }

    @Override
    public void handleMessage(Message message) {
        if (presenter != null) {
            super.handleMessage(message);
            if (presenter.messagePopup != null && presenter.messagePopup.hashCode() == message.what) {
                // getDialog() is null before creation or after the dialog has gone.
                if (presenter.messagePopup.getDialog() != null) presenter.messagePopup.dismiss();
                presenter.messagePopup = null;
            }
            return;
        }
        // Acts only while a dialog exists, a pending message is set, and the Message's what equals
        // that message's hashCode. Anything else is ignored.
        if (MainSwipeActivity.getDialog(activity) != null
                && MainSwipeActivity.getPendingMessage(activity) != null
                && message.what == MainSwipeActivity.getPendingMessage(activity).hashCode()) {
            StateManager.getInstance().sendEvent(MainSwipeActivity.getPendingMessage(activity), -2, AppConfig.getInstance().getSetting6() != 0);
            // Cleared before dismissing, so a later matching Message finds nothing pending and
            // does nothing.
            MainSwipeActivity.setPendingMessage(activity, null);
            MainSwipeActivity.getDialog(activity).dismiss();
        }
    }
}
