package unnamed;

/**
 * Receives one Message4 per dispatch call.
 */
public interface EventCallback {
    void dispatch(Message4 message);
}
