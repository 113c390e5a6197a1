package unnamed;

/**
 * Receives one InboxMessage per dispatch call.
 */
public interface EventCallback {
    void dispatch(InboxMessage message);
}
