/*
 * Base class for update callbacks. Every method has an empty body, so a subclass overrides only
 * the updates it handles.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public abstract class ResultListener {
    public void onRoutesUpdated(List lb, List lp, List la) {}

    public void onMapUpdated(List list, Map lastChangeMap) {}

    public void onListsUpdated(List messageList, List taskList, List checklistList) {}
}
