/*
 * Receives message notifications and tick signals that StateManager passes to every registered
 * listener.
 */
package unnamed;

public interface NotificationListener {
    void onNotify(String text, String heading, AnswerType answerType);

    void onTick();
}
