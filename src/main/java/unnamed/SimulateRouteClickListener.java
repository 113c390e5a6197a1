/*
 * Click handler for route simulation. Each click calls startRouteSimulation on the GpsTracker
 * singleton, so repeated clicks call it again.
 */
package unnamed;

import android.view.View;

class SimulateRouteClickListener implements View.OnClickListener {
    final ActionsFragment owner;

    SimulateRouteClickListener(ActionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // This button starts GpsTracker route simulation and reloads nothing itself.
        GpsTracker.getInstance().startRouteSimulation();
    }
}
