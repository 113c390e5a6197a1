/*
 * Checks every category toggle and then reloads the list, whatever the earlier states were.
 */
package unnamed;

import android.view.View;
import android.widget.ToggleButton;

class SelectAllClickListener implements View.OnClickListener {
	final MessagesFragment fragment;
	
	SelectAllClickListener(MessagesFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		for (Object toggle : fragment.toggleButtons.values())
			((ToggleButton)toggle).setChecked(true);
		fragment.reloadMessages();
	}
}
