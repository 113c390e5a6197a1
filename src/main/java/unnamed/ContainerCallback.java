/*
 * Navigation operations a container offers to its children; the boolean results report whether a
 * back-stack entry was removed.
 */
package unnamed;

import android.support.v4.app.Fragment;

public interface ContainerCallback {
	void replaceFragment(Fragment fragment, boolean addToBackStack);
	boolean popBackStack();
	boolean clearBackStack();
}
