/*
 * Android service that stores inbox messages and notifies registered callbacks. onCreate registers
 * the service with the central, so central data arrives through onCentralData. onCentralData adds
 * the message to the MessageStore and dispatches it to every listener in registration order, but
 * only when the store accepts it. onDestroy unregisters the service, and new-message start intents
 * feed the same path.
 */
package dk.pelvovia.cobralib.message;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.CentralCallback;
import unnamed.CentralLocator;
import unnamed.FLog;
import unnamed.EventCallback;
import unnamed.ListenerRegistry;
import unnamed.InboxMessage;
import unnamed.MessageCategory;
import unnamed.MessageStore;
import unnamed.MessageBinder;

/**
 * Local service that stores incoming messages and dispatches them to
 * registered listeners. New messages can also be delivered through
 * start intents.
 */
public class MessageService extends Service implements CentralCallback, ListenerRegistry
{
    //
    // Class constants
    //

    private static final String TAG = MessageService.class.getSimpleName();

    //
    // Instance variables
    //

    private final MessageBinder binder = new MessageBinder(this);

    /**
     * Collection of listeners.
     */
    private final LinkedList<EventCallback> listeners = new LinkedList<>();


    /**
     * Constructs a new instance.
     */
    public MessageService()
    {
    }

    /**
     * Resolves the given list through the MessageStore for the application context and returns the
     * store's result.
     */
    @Override
    public ArrayList toList(List messages)
    {
        return MessageStore.getInstance(getApplicationContext()).getMessages(messages);
    }

    //
    // Implemented interfaces
    //

    @Override
    public void addListener(EventCallback callback)
    {
        // Duplicates are not filtered, so a callback added twice receives each message twice;
        // removeListener removes one occurrence.
        this.listeners.add(callback);
    }

    @Override
    public void onCentralData(InboxMessage message)
    {
        //
        // delegate to MessageStore
        //

        if (MessageStore.getInstance(getApplicationContext()).addMessage(message))
        {
            // Dispatch message to interested event callbacks
            for (EventCallback listener : this.listeners)
            {
                listener.dispatch(message);
            }
        }
    }

    @Override
    public void removeListener(EventCallback callback)
    {
        this.listeners.remove(callback);
    }

    //
    // Android Service
    //

    @Override
    public IBinder onBind(Intent intent)
    {
        return this.binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        CentralLocator.getCentral(this).registerCallback(this);
    }

    @Override
    public void onDestroy()
    {
        CentralLocator.getCentral(this).unregisterCallback(this);
    }

    @Override
    public int onStartCommand(Intent intent,
        int flags,
        int startId)
    {
        if (intent != null
            && "dk.pelvovia.cobra.NEW_MESSAGE".equals(intent.getAction()))
        {
            String message = intent.getStringExtra("extra_text");
            String type = intent.getStringExtra("extra_type");

            if (message != null && type != null)
            {
                try
                {
                    // The type extra must be a name that MessageCategory.valueOf accepts.
                    // Otherwise an IllegalArgumentException is caught, logged, and the intent is
                    // ignored.
                    onCentralData(new InboxMessage(MessageCategory.valueOf(type), message));
                }
                catch (IllegalArgumentException e)
                {
                    // Parse exception occurred
                    FLog.warning(MessageService.class.getName(),
                        "Received invalid new message intent");
                }

            }
        }

        // Whatever the intent held, the default start result is returned.
        return super.onStartCommand(intent, flags, startId);
    }
}
