/*
 * StateManager.changeState calls this after the switch, with the new state, then the previous
 * state.
 */
package unnamed;

public interface StateChangeListener {
    void onStateChanged(StateId newState, StateId oldState);
}
