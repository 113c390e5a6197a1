/*
 * One no-argument callback, so the listener must fetch any data itself.
 */
package unnamed;

/**
 * Told once the message-service model of a {@link ScreenHolder} is available.
 */
public interface ScreenEvent {
    void onReady();
}
