/*
 * Set the presenter and the listener before binding, since onServiceConnected reads them once: it
 * registers the presenter with the service and then calls onReady. release removes the presenter
 * again and does nothing when no service is held.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import dk.pelvovia.cobralib.message.MessageService;

/**
 * Connection to the MessageService. Once bound, the presenter receives the service's messages and
 * the listener is told that the model is ready.
 */
public class MessageServiceConnection implements ServiceConnection {

    private MessageService service;
    private MessagePresenter presenter;
    private ScreenEvent listener;

    public MessageServiceConnection() {
    }

    public void setPresenter(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    public void setListener(ScreenEvent listener) {
        this.listener = listener;
    }

    /**
     * Null until the service is connected.
     */
    public ListenerRegistry getModel() {
        return service;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds only when the service returns a MessageBinder, that is, a service running
        // in this process.
        service = ((MessageBinder) binder).service;
        service.addListener(presenter);
        if (listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After a disconnect, getModel returns null and release does nothing.
        service = null;
    }

    public void release() {
        if (service != null) {
            service.removeListener(presenter);
        }
    }
}
