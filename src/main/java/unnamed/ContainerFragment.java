/*
 * Container that shows one BaseContainerFragment child in its content frame, using its own child
 * fragment manager. Navigation requests from nested fragments stop here:
 * BaseContainerFragment.findCallback finds this parent, and these overrides act locally instead of
 * forwarding. setChild may be called before the view exists; the child is then kept and installed
 * when onCreateView runs.
 */
package unnamed;

import android.support.v4.app.FragmentManager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ContainerFragment extends BaseContainerFragment {
	
	private static final int contentFrameId = IdRes.content_frame;
	
	private String childName = null;
	private BaseContainerFragment childFragment;
	private View containerView = null;
	
	@Override
	public boolean clearBackStack() {
		boolean cleared = false;
		FragmentManager childManager = getChildFragmentManager();
		// The count is read once and that many pops follow. With two entries both are popped at
		// once and true is returned; with none the result is false.
		if (childManager.getBackStackEntryCount() > 0) {
			int ncount = childManager.getBackStackEntryCount();
			for (int i = 0; i < ncount; ++i)
				childManager.popBackStackImmediate();
			cleared = true;
		}
		return cleared;
	}
	
	protected int getContentFrameId() {
		return contentFrameId;
	}
	
	protected View getContainerView() {
		return containerView;
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		containerView = inflater.inflate(LayoutRes.container_layout, container, false);		
		// Installs a child that setChild received before the view was created.
		if (childFragment != null)
			setChild(childFragment);
		return containerView;
	}
	
	@Override
	public String getChildName() {
		if (childName == null)
			throw new RuntimeException("Child not set, did you forget to call setChild()???");
		return childName;
	}
	
	@Override
	public void replaceFragment(Fragment fragment, boolean addToBackStack) {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		if (addToBackStack)
			ft.addToBackStack(null);
		// 4099 is the fade transition
		ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
				.replace(getContentFrameId(), fragment).commit();
	}
	
	/**
	 * The name is read eagerly, so getChildName works even while no view exists.
	 */
	public void setChild(BaseContainerFragment fragment) {
		View content = getContainerView();
		childFragment = fragment;
		childName = childFragment.getChildName();
		// Passes its own size flag to the child and empties the back stack so the new child starts
		// fresh. It then replaces the frame content without adding a back-stack entry.
		if (content != null) {
			fragment.setLargeContainer(largeContainer);
			clearBackStack();
			// After the clear this pops only if entries remain; otherwise it returns false.
			popBackStack();
			getChildFragmentManager().beginTransaction()
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
					.replace(getContentFrameId(), fragment).commit();
		}
	}
	
	@Override
	public boolean popBackStack() {
		boolean isUpd = false;
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStackImmediate();
			isUpd = true;
		}
		return isUpd;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
}
