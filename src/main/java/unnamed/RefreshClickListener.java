package unnamed;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final ActionsFragment owner;

    RefreshClickListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // This button starts GpsTracker route simulation and reloads nothing itself.
        GpsTracker.getInstance().startRouteSimulation();
    }
}
