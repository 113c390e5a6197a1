/*
 * Shows live trip figures from the taximeter. refresh reads the trip state from StateManager and
 * either shows the banner and subscribes, or hides it and unsubscribes. Which optional rows appear
 * is decided once, in the constructor, from AppConfig switches. The TextViews are filled both from
 * current taximeter values on show and from events through one TripFieldListener, and both paths
 * use the same formatting setters.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * Banner of live taximeter fields, shown and subscribed while OCCUPIED or STOPPED, hidden and
 * unsubscribed in every other state.
 */
public class MeterBanner implements BannerPanel {

  private final TripFieldListener listener;
  private final Context context;
  private final boolean compact;
  private View view;

  private TextView priceView;
  private TextView distanceView;
  private TextView rateView;
  private TextView paidView;
  private TextView feeView;
  private TextView tipsView;

  /**
   * The view must contain every id looked up below; findViewById returns null for a missing one,
   * and the following setText then throws.
   */
  public MeterBanner(Context context, View view, boolean compact) {

    // One listener instance serves all six event kinds, so add and remove must pass this same
    // object.
    this.listener = new TripFieldListener(this);
    this.context = context;
    this.view = view;
    this.compact = compact;

    // Map views
    priceView = (TextView) this.view.findViewById(R.id.priceView);
    distanceView = (TextView) this.view.findViewById(R.id.distanceView);
    rateView = (TextView) this.view.findViewById(R.id.rateView);
    paidView = (TextView) this.view.findViewById(R.id.paidView);
    feeView = (TextView) this.view.findViewById(R.id.feeRateView);
    tipsView = (TextView) this.view.findViewById(R.id.tipsView);

    // Reset all values
    priceView.setText("");
    distanceView.setText("");
    rateView.setText("");
    paidView.setText("");
    feeView.setText("");
    tipsView.setText("");

    // A feature that is off hides only its label and icon; for setting 117 the rate value view is
    // hidden as well.
    if (!AppConfig.getInstance().isSetting142()) {
      this.view.findViewById(R.id.feeRateLabel).setVisibility(View.GONE);
      this.view.findViewById(R.id.feeIcon).setVisibility(View.GONE);
    }
    if (!AppConfig.getInstance().isSetting143()) {
      this.view.findViewById(R.id.tipRateLabel).setVisibility(View.GONE);
      this.view.findViewById(R.id.tipsIcon).setVisibility(View.GONE);
    }
    if (!AppConfig.getInstance().isSetting141()) {
      this.view.findViewById(R.id.paidRateLabel).setVisibility(View.GONE);
      this.view.findViewById(R.id.paidIcon).setVisibility(View.GONE);
    }

    if (!AppConfig.getInstance().isSetting117()) {
      this.view.findViewById(R.id.distRateLabel).setVisibility(View.GONE);
      this.view.findViewById(R.id.rateView).setVisibility(View.GONE);
      this.view.findViewById(R.id.rateIcon).setVisibility(View.GONE);
    }
  }

  /**
   * Registers for all six kinds and then reads the current values, so the panel is filled before
   * the first event arrives.
   */
  private void bindListeners() {
    // Each call fetches the taximeter again from TaximeterFactory with the stored context, so the
    // banner keeps no reference to it.
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.DISTANCE, listener);
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.PRICE, listener);
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.RATE, listener);
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.PAID, listener);
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.FEE, listener);
    TaximeterFactory.getTaximeter(context).addEventHandler(EventKind.TIPS, listener);

    // Update initial value
    Taximeter taximeter = TaximeterFactory.getTaximeter(context);
    // The values are read after subscribing, so a change that comes in between is not lost; at
    // worst it is shown twice.
    setPrice(taximeter.getPrice());
    setDistance(taximeter.getDistance());
    setRate(taximeter.getRateName());
    setPaid(taximeter.getPaid());
    setFee(taximeter.getFee());
    setTips(taximeter.getTips());
  }

  /**
   * The texts are cleared after unsubscribing so the hidden panel holds no stale values.
   */
  private void unbindListeners() {

    // Removal uses the same listener object and the same six kinds as bindListeners; a kind added
    // there but not removed here would keep delivering to the hidden panel.
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.DISTANCE, listener);
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.PRICE, listener);
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.RATE, listener);
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.PAID, listener);
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.FEE, listener);
    TaximeterFactory.getTaximeter(context).removeEventHandler(EventKind.TIPS, listener);

    priceView.setText("");
    distanceView.setText("");
    rateView.setText("");
    paidView.setText("");
    feeView.setText("");
    tipsView.setText("");
  }

  private void showPanel() {
    view.setVisibility(View.VISIBLE);
    bindListeners();
  }

  private void hidePanel() {
    // INVISIBLE, not GONE, so the banner keeps its layout space while hidden.
    view.setVisibility(View.INVISIBLE);
    unbindListeners();
  }

  @Override
  public void refresh() {

    // For example, a current state of CONNECTING with OCCUPIED before it counts as OCCUPIED, so
    // the banner stays shown during a reconnect.
    StateId currentState = StateManager.getInstance().getCurrentState();
    // CONNECTING is mapped to the previous state, the same as in StateMenuDialog.
    if (currentState == StateId.CONNECTING) {
      currentState = StateManager.getInstance().getPreviousState();
    }

    switch (currentState) {
      // hidePanel runs on every refresh in these states, not only when the state changes.
      case OFFDUTY: // hide panel
      case FREE:
      case SERVICE:
      case TEST:
      case INIT:
      case CONTROL:
      case ERROR:
        hidePanel();
        break;

      // showPanel likewise runs on every refresh in these states and reloads all six values from
      // the taximeter.
      case OCCUPIED:
      case STOPPED:
        showPanel();
        break;

      // A state not listed throws; keep this switch in step with StateMenuDialog.refresh.
      default:
        throw new RuntimeException("Unimplemented State: " + currentState);
    }
  }

  // Price
  void setPrice(final int value) {
    // Price, paid, fee and tips are formatted with getLabel; distance uses getText instead.
    priceView.setText(TaximeterFactory.getTaximeter(context).getLabel(value));
  }

  // Rate Name
  void setRate(final String value) {
    // The rate name is shown as received; from events a missing value arrives as empty text.
    rateView.setText(value);
  }

  // Distance
  void setDistance(final int value) {
    // The distance is an int handed to getText; its unit and format come from the taximeter.
    distanceView.setText(TaximeterFactory.getTaximeter(context).getText(value));
  }

  // Paid amount
  void setPaid(final int value) {
    // The setters write TextViews directly, so they must run on the main thread, whether called
    // from bindListeners or from listener events.
    paidView.setText(TaximeterFactory.getTaximeter(context).getLabel(value));
  }

  // Fee
  void setFee(final int value) {
    feeView.setText(TaximeterFactory.getTaximeter(context).getLabel(value));
  }

  // Tips
  void setTips(final int value) {
    tipsView.setText(TaximeterFactory.getTaximeter(context).getLabel(value));
  }
}
