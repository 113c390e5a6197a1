/*
 * Handler bound to an EventLogFragment that only passes each message on to the base Handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class EventLogHandler extends Handler {
    final EventLogFragment fragment;

    EventLogHandler(final EventLogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(final Message message) {
        super.handleMessage(message);
    }
}
