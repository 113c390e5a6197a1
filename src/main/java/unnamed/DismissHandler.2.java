package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Closes the popup only if msg.what matches the current popup, then clears the reference.
 */
class DismissHandler extends Handler {

        final MessagePresenter presenter;

        DismissHandler(MessagePresenter messagePresenter) {
            this.presenter = messagePresenter;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (presenter.messagePopup != null && presenter.messagePopup.hashCode() == msg.what) {
                // getDialog() is null before creation or after the dialog has gone.
                if (presenter.messagePopup.getDialog() != null) presenter.messagePopup.dismiss();
                presenter.messagePopup = null;
            }
        }
    }
