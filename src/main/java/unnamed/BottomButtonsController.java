/*
 * Contract for a bottom button panel that can redraw its state and be placed into a given
 * FrameLayout.
 */
package unnamed;

import android.widget.FrameLayout;

public interface BottomButtonsController {
	
	void refresh();
	
	void attachTo(FrameLayout layout);
	
}
