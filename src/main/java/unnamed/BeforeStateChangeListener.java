/*
 * StateManager.changeState calls this before switching, with the target state, then the current
 * state.
 */
package unnamed;

public interface BeforeStateChangeListener {
    void onBeforeStateChanged(StateId newState, StateId oldState);
}
