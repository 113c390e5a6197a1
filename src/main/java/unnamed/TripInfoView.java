/*
 * Shows an assignment's route name, description and trip price inside a given view and toggles
 * that view's visibility. When setting 13 is 0, the header is hidden once, at construction, and
 * never shown again here.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TripInfoView implements StatusCallback {
  private Context context;
  private View view;
  private TextView nameText;
  private TextView detailText;
  private TextView amountText;
  private final boolean compact;

  public TripInfoView(Context context, View view, boolean compact) {
    this.context = context;
    this.compact = compact;

    this.view = view;
    this.nameText = (TextView) view.findViewById(R.id.route_name);
    this.detailText = (TextView) view.findViewById(R.id.route_info);
    this.amountText = (TextView) view.findViewById(R.id.route_amount);

    if (AppConfig.getInstance().getSetting13() == 0) {
      view.findViewById(R.id.route_header).setVisibility(View.GONE);
    }
  }

  @Override
  public void onFareInfo(Assignment trip) {
    // A null trip leaves the previous texts in place.
    if (trip != null) {
      nameText.setText(trip.getRouteName());
      detailText.setText(trip.getRouteDescription());
      amountText.setText(String.valueOf(trip.getRoute().getTripPrice()));
    }
  }

  @Override
  public void onFlagChanged(boolean state) {
    // true makes the view visible; false removes it from the layout with GONE rather than just
    // hiding it.
    view.setVisibility(state ? View.VISIBLE : View.GONE);
  }
}
