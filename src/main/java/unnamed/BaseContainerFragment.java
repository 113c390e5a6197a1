/*
 * Base for fragments that sit inside nested containers. It forwards the navigation requests
 * (replace, pop, clear) to the nearest ContainerCallback, looking first at the parent fragment and
 * then at the activity. The host sets the largeContainer flag before display, and the
 * saved-instance bundle keeps it across recreation. Button content can be handed to the activity
 * when that activity is a TaximeterScreen.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public abstract class BaseContainerFragment extends Fragment implements ContainerCallback {
	
	protected Boolean largeContainer = true;
	private TaximeterScreen mainActivity = null;
	
	/**
	 * The parent fragment wins over the activity. A null result means neither implements the
	 * interface, and callers then do nothing or return false.
	 */
	private ContainerCallback findCallback() {
		Fragment dad = getParentFragment();
		if (dad != null && dad instanceof ContainerCallback)
			return (ContainerCallback)dad;
		if (getActivity() instanceof ContainerCallback)
			return (ContainerCallback)getActivity();
		return null;
	}
	
	@Override
	public boolean clearBackStack() {
		ContainerCallback dad = findCallback();
		if (dad != null)
			return dad.clearBackStack();
		return false;
	}
	
	public abstract String getChildName();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof TaximeterScreen)
			mainActivity = (TaximeterScreen)activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved value overrides whatever setLargeContainer set before recreation; the current
		// value is only the fallback when the key is absent.
		if (savedInstanceState != null) {
			largeContainer = savedInstanceState.getBoolean("isLargeContainer", largeContainer);
		}
	}
	
	@Override
	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		ContainerCallback dad = findCallback();
		if (dad != null)
			dad.replaceFragment(fragment, addToBackStack);
	}
	
	public void setLargeContainer(boolean largeContainer) {
		this.largeContainer = largeContainer;
	}
	
	/**
	 * Does nothing unless onAttach saw a TaximeterScreen.
	 */
	protected void attachButtons(View buttonContent) {
		if (mainActivity != null)
			mainActivity.setButtons(buttonContent);
	}
	
	@Override
	public boolean popBackStack() {
		ContainerCallback parent = findCallback();
		if (parent != null)
			return parent.popBackStack();
		return false;
	}
	
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isLargeContainer", largeContainer);
	}
}
