/*
 * On Enter key-down in the time field, submits both inputs through setSoonAvailable and cancels
 * the dialog. The dialog closes even when a field is empty, since setSoonAvailable then returns
 * without sending anything.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class SubmitKeyListener implements View.OnKeyListener {
	final DistrictFragment fragment;
	
	SubmitKeyListener(DistrictFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				String inputDistrict = fragment.districtInput.getText().toString();
				String inputTime = fragment.timeInput.getText().toString();
				fragment.setSoonAvailable(inputDistrict, inputTime);
				fragment.dialog.cancel();
			}
		}
		// Returning false lets the key event go on to default handling.
		return false;
	}
}
