/*
 * Sends a check-in for the clicked row's person status on the adapter person's route, then
 * refreshes the adapter.
 */
package unnamed;

import android.view.View;

class CheckInClickListener implements View.OnClickListener {
    final PersonViewHolder owner;

    CheckInClickListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // A row that has no adapter position returns -1. get then throws, and the catch below
            // drops the click without refreshing.
            AssignmentPersonStatus clickedItem = owner.adapter.visibleItems.get(owner.getAdapterPosition());
            if (owner.adapter.person != null && clickedItem != null) {
                StateManager.getInstance().sendPersonIn(owner.adapter.person.getRoute(), clickedItem);
            }
            owner.adapter.refresh();
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
    }
}
