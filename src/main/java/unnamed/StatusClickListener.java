/*
 * Sends the event that matches the holder's status for the clicked row's person status on the
 * adapter person's route: Arrived sends an event, InVain sends a no-show and CheckOut sends a
 * check-out. It then refreshes the adapter.
 */
package unnamed;

import android.view.View;

class StatusClickListener implements View.OnClickListener {
    final PersonViewHolder owner;

    StatusClickListener(PersonViewHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            // A row with no adapter position gives -1, and get throws. The catch drops the click
            // without refreshing.
            AssignmentPersonStatus clickedItem = owner.adapter.visibleItems.get(owner.getAdapterPosition());
            if (owner.adapter.person != null && clickedItem != null) {
                // Other ArrivalAction values, such as CheckIn, match no case and send nothing.
                switch (owner.status) {
                    case Arrived:
                        StateManager.getInstance().sendEvent(owner.adapter.person.getRoute(), clickedItem);
                        break;
                    case InVain:
                        StateManager.getInstance().sendPersonNoShow(owner.adapter.person.getRoute(), clickedItem);
                        break;
                    case CheckOut:
                        StateManager.getInstance().sendPersonOut(owner.adapter.person.getRoute(), clickedItem);
                        break;
                }
            }
            owner.adapter.refresh();
        } catch (IndexOutOfBoundsException e) {
            // ignored
        }
    }
}
