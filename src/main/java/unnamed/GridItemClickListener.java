/*
 * Handles taps on the assignment grid by opening a persons list for the tapped leg of the current
 * assignment. The list replaces the current fragment through the owning panel's callback.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class GridItemClickListener implements AdapterView.OnItemClickListener {

  final GridPanel owner;

  GridItemClickListener(GridPanel gridPanel) {
    this.owner = gridPanel;
  }

  @Override
  public void onItemClick(AdapterView adapterView, View view, int i, long l) {

    Assignment assign = StateManager.getInstance().getAssignment();

    RouteSegment leg = null;
    // The tapped position indexes the legs directly. With no assignment, the leg stays null and
    // the list still opens.
    if (null != assign) {

      // Get leg
      leg = assign.getLegs().get(i);
    }

    // Display personsListF for segment
    PersonsListFragment panel =
        new PersonsListFragment();
    panel.setSelection(assign, leg);
    owner.callback.replaceFragment(panel, true);
  }
};
