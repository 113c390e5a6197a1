/*
 * Switches the swappable container to a fixed tag on click, but only when the shown child is a
 * BaseContainerFragment with a different name, so clicking the active tab does not rebuild it.
 */
package unnamed;

import android.support.v4.app.FragmentManager;
import dk.pelvovia.cobra.R;

import android.support.v4.app.Fragment;
import android.view.View;

/**
   * Shows the fragment with the given tag unless it is already shown.
   */
  class SwapButtonClickListener implements View.OnClickListener {    

	SwappableFragment owner;
	
    private final String tag;

    public SwapButtonClickListener(final SwappableFragment owner, String tag) {
      this.owner = owner;
      this.tag = tag;
    }
    
    @Override
    public void onClick(View v) {
      FragmentManager host = owner.getChildFragmentManager();
      if (host != null) {
        Fragment current = host.findFragmentById(R.id.swappable_fragment_content); 
        // Nothing happens before the first child is added, because current is null then.
        if (current != null && current instanceof BaseContainerFragment) {
          if (!tag.equals(((BaseContainerFragment)current).getChildName())) {
            owner.showFragment(tag);   
          }
        }
      }
    }
  }
