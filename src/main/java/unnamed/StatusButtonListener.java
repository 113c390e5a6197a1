/*
 * Asks the hosting activity, which must be a TaximeterScreen or the cast fails, to refresh.
 */
package unnamed;

import android.view.View;

class StatusButtonListener implements View.OnClickListener {
	
	StatusFragment owner;
	
	StatusButtonListener(StatusFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		/* Forces refresh of taximeter */
		((TaximeterScreen) owner.getActivity()).refresh();
	}
}
