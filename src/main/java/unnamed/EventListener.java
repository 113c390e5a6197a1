/*
 * Callback for taximeter events; data holds one value keyed by event.name().
 */
package unnamed;

import android.os.Bundle;

public interface EventListener {
	public void onEvent(EventKind event, Bundle data);
}
