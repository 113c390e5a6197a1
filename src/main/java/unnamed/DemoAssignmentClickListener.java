/*
 * Click listener that sends a null event to the state manager, ignoring the clicked view and its
 * owner fragment.
 */
package unnamed;

import android.view.View;

class DemoAssignmentClickListener implements View.OnClickListener {
    final ActionsFragment owner;

    DemoAssignmentClickListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The cast fixes which one-argument sendEvent overload receives null.
        StateManager.getInstance().sendEvent((String) null);
    }
}
