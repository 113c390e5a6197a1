/*
 * On a SHIFTDATA event, stores the parcelable kept under that kind's name in the owner's shiftData
 * field, then has the owner refresh. Other event kinds are ignored.
 */
package unnamed;

import android.os.Bundle;

import dk.pelvovia.cobra.taximeter.shift.ShiftData;

class ShiftDataCallback implements EventListener {
  final ShiftFragment owner;

  ShiftDataCallback(ShiftFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onEvent(EventKind kind, Bundle args) {
    switch (kind) {
      case SHIFTDATA:
        owner.shiftData = (ShiftData) args.getParcelable(EventKind.SHIFTDATA.name());
        owner.refreshShiftData();
        break;
      default:
        break;
    }
  }
}
