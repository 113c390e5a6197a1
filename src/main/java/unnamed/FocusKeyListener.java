/*
 * On Enter key-down in the district field, moves focus to the time field and shows the keyboard
 * 100 ms later through ShowKeyboardRunnable.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class FocusKeyListener implements View.OnKeyListener {
	final DistrictFragment fragment;
	
	FocusKeyListener(DistrictFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				fragment.timeInput.requestFocus();
				fragment.timeInput.postDelayed(new ShowKeyboardRunnable(this), 100);
			}
		}
		// Returning false lets the key event go on to default handling.
		return false;
	}
}
