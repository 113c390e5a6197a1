/*
 * Wraps a MessageService in a Binder so that an in-process ServiceConnection can cast the binder
 * and read the service.
 */
package unnamed;

import android.os.Binder;

import dk.pelvovia.cobralib.message.MessageService;

/**
 * Hands the bound MessageService to clients through the final service field.
 */
public class MessageBinder extends Binder {

    final MessageService service;

    public MessageBinder(MessageService service) {
        super();
        this.service = service;
    }
}
