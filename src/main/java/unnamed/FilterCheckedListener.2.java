package unnamed;

import android.widget.CompoundButton;

/**
 * Any toggle change reloads the list with the new set of types.
 */
class FilterCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MessagesFragment fragment;
	
	FilterCheckedListener(MessagesFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		fragment.reloadMessages();
	}
}
