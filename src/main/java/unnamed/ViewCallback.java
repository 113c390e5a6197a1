/*
 * Declares two callbacks: a flag change and an update that takes no argument.
 */
package unnamed;

public interface ViewCallback {
	void onFlagChanged(boolean flag);
	
	void onUpdate();
	
}
