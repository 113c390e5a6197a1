/*
 * Contract for registering EventCallback listeners and turning a message list into an ArrayList.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ListenerRegistry {

    void addListener(EventCallback callback);

    void removeListener(EventCallback callback);

    ArrayList toList(List messages);
}
