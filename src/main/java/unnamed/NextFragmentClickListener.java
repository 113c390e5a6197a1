/*
 * Moves the swappable container to the tag that follows the shown child's name in
 * SwappableFragment.fragments, wrapping around to the first tag.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.view.View;

/**
   * Handles swapping of current fragment of the host fragment container
   */
  class NextFragmentClickListener implements View.OnClickListener {

	SwappableFragment owner;
    
	NextFragmentClickListener(SwappableFragment owner) {
	  this.owner = owner;
	}
	
	@Override
    public void onClick(View v) {
      BaseContainerFragment current = (BaseContainerFragment) owner.getChildFragmentManager().findFragmentById(R.id.swappable_fragment_content);
      int index = SwappableFragment.fragments.indexOf(current.getChildName());
      ++index;
      // Example: three tags with the shown one at index 2 give 3 % 3 = 0; a name missing from the
      // list gives -1 + 1 = 0.
      index %= SwappableFragment.fragments.size();
      String childTag = (String) SwappableFragment.fragments.get(index);
      owner.showFragment(childTag);
    }
  }
