/*
 * Forwards trip value events to the meter banner. Each event kind picks the bundle entry keyed by
 * that kind's name and the banner setter that matches it.
 */
package unnamed;

import android.os.Bundle;

class TripFieldListener implements EventListener {

  final MeterBanner panel;

  TripFieldListener(MeterBanner panel) {
    this.panel = panel;
  }

  @Override
  public void onEvent(EventKind field, Bundle value) {
    switch (field) {
      case DISTANCE:
        panel.setDistance(value.getInt(EventKind.DISTANCE.name()));
        break;
      case PRICE:
        panel.setPrice(value.getInt(EventKind.PRICE.name()));
        break;
      case RATE:
        // RATE is the only string field and falls back to an empty string; the int fields read 0
        // when their key is absent.
        panel.setRate(value.getString(EventKind.RATE.name(), ""));
        break;
      case PAID:
        panel.setPaid(value.getInt(EventKind.PAID.name()));
        break;
      case FEE:
        panel.setFee(value.getInt(EventKind.FEE.name()));
        break;
      case TIPS:
        panel.setTips(value.getInt(EventKind.TIPS.name()));
        break;

      default:
        break;
    }
  }
}
