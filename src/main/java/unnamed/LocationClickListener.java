/*
 * Click handler that reads two configured settings and sends them to the state manager as the stop
 * and zone of an event.
 */
package unnamed;

import android.view.View;

class LocationClickListener implements View.OnClickListener {

  final OffDutyActionMenu owner;

  LocationClickListener(OffDutyActionMenu panel) {
    this.owner = panel;
  }

  @Override
  public void onClick(View v) {
    int stop = AppConfig.getInstance().getSetting9();
    int zone = AppConfig.getInstance().getSetting10();
    StateManager.getInstance().sendEvent(stop, zone);
  }
};
