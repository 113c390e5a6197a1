/*
 * Drives the driver's status screen: a status text panel, a button grid, a trip info panel, an
 * optional meter banner and a bottom menu whose class depends on the configured data source.
 * onCreateView builds all of these once. onResume refreshes them and then registers with the state
 * manager. From then on, state changes and ASSIGNED status callbacks repeat the same refresh until
 * onPause unregisters. Each refresh reads the singleton state manager afresh.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DriverStatusFragment extends BaseContainerFragment implements StatusListener, StateChangeListener {
  public static final String TAG = DriverStatusFragment.class.getName();

  /**
   * Stays null unless the data source is EXTERNAL or TM3, so each use checks for null.
   */
  private BannerPanel bannerView = null;
  private StatusCallback tripInfoView = null;
  private ViewCallback buttonPanel;
  private LinearLayout statusLayout;
  private TextView statusText = null;
  private BottomButtonsController menuController;

  /**
   * Updates in a fixed order: grid, then status and trip info, then the bottom menu, then the
   * banner if there is one. Every field it reads is set in onCreateView, so it must not run before
   * that.
   */
  private void refreshAll() {
    updateButtonPanel();
    updateStatus();
    menuController.refresh();
    if (bannerView != null) {
      bannerView.refresh();
    }
  }

  private void updateStatus() {
    statusText.setText(StateManager.getInstance().getStateDescription());
    // With an assignment, the status panel hides and the trip info panel shows that assignment's
    // fare details. Without one, the status panel shows and trip info hides.
    if (StateManager.getInstance().hasAssignment()) {
      statusLayout.setVisibility(View.GONE);
      tripInfoView.onFlagChanged(true);
      tripInfoView.onFareInfo(StateManager.getInstance().getAssignment());
    } else {
      statusLayout.setVisibility(View.VISIBLE);
      tripInfoView.onFlagChanged(false);
      StateId current = StateManager.getInstance().getCurrentState();
      // As in the menus, CONNECTING falls back to the previous state.
      if (current == StateId.CONNECTING) {
        current = StateManager.getInstance().getPreviousState();
      }
      switch (current) {
        case OFFDUTY:
        case FREE:
        case TEST:
        case INIT:
        case SERVICE:
          // fall through
        case ERROR:
        case CONTROL:
          statusLayout.setVisibility(View.VISIBLE);
          break;
        case OCCUPIED:
          // fall through
        case STOPPED:
          // OCCUPIED and STOPPED hide the status panel only when a banner exists; without a banner
          // it stays visible from the line above.
          if (bannerView != null) {
            statusLayout.setVisibility(View.GONE);
          }
          break;
        default:
          // Reached only with no assignment; an unlisted state, or CONNECTING after CONNECTING,
          // throws.
          throw new RuntimeException("Unimplemented State: " + current);
        }
    }
  }

  /**
   * The grid shows only on a large container, in FREE, OCCUPIED or STOPPED, and with an
   * assignment; it is then asked to update. Every other case hides it. Unlike updateStatus,
   * CONNECTING is not mapped back to the previous state, so it hides the grid.
   */
  public void updateButtonPanel() {
    StateId current = StateManager.getInstance().getCurrentState();
    if (largeContainer) {
      switch (current) {
        case FREE:
          // fall through
        case OCCUPIED:
          // fall through
        case STOPPED:
          if (StateManager.getInstance().hasAssignment()) {
            buttonPanel.onFlagChanged(true);
            buttonPanel.onUpdate();
          } else {
            buttonPanel.onFlagChanged(false);
          }
          break;
        default:
          buttonPanel.onFlagChanged(false);
          break;
      }
    } else {
      buttonPanel.onFlagChanged(false);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_driver_status, container, false);

    statusLayout = (LinearLayout) view.findViewById(R.id.status_panel);
    statusText = (TextView) statusLayout.findViewById(R.id.status_description);

    View gridView = view.findViewById(R.id.grid_panel);
    buttonPanel = new GridPanel(getActivity().getApplicationContext(), (GridView) gridView, inflater, this);

    View tripView = view.findViewById(R.id.tripinfo_panel);
    tripInfoView = new TripInfoView(getActivity().getApplicationContext(), tripView, largeContainer);

    View viewBannerView = view.findViewById(R.id.banner_panel);
    // EXTERNAL and TM3 get a meter banner whose view starts INVISIBLE and so keeps its space in
    // the layout. Other sources remove that view with GONE and leave bannerView null.
    switch (AppConfig.getInstance().getDataSource()) {
      case EXTERNAL:
        // fall through
      case TM3:
        bannerView = new MeterBanner(getActivity().getApplicationContext(), viewBannerView, largeContainer);
        viewBannerView.setVisibility(View.INVISIBLE);
        break;
      default:
        viewBannerView.setVisibility(View.GONE);
    }

    // Both panels start hidden until the first refresh in onResume decides what to show.
    buttonPanel.onFlagChanged(false);
    tripInfoView.onFlagChanged(false);

    FrameLayout menuLayout = (FrameLayout) view.findViewById(R.id.btnsmenu);
    View menuView = inflater.inflate(R.layout.buttonsmenu, container, false);
    menuLayout.addView(menuView);

    // The menu class follows the same data source: EXTERNAL and TM3 each get their own menu, and
    // every other source gets the default one.
    switch (AppConfig.getInstance().getDataSource()) {
      case EXTERNAL:
        menuController = new ExternalActionMenu(getActivity().getApplicationContext(), this, menuLayout, largeContainer);
        break;
      case TM3:
        menuController = new StateMenuDialog(getActivity().getApplicationContext(), this, menuLayout, largeContainer);
        break;
      default:
        menuController = new DefaultActionMenu(getActivity().getApplicationContext(), this, menuLayout, largeContainer);
    }

    return view;
  }

  @Override
  public String getChildName() {
    return TAG;
  }

  @Override
  public void onStateChanged(StateId oldState, StateId newState) {
    refreshAll();
  }

  @Override
  public void onStatusChanged(SessionStatus status, boolean reason) {
    // Only an ASSIGNED status triggers a refresh; the boolean argument is not read.
    switch (status) {
      case ASSIGNED:
        refreshAll();
        break;
      default:
        break;
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // Refreshes before registering, then listeners keep it current until onPause() removes them.
    refreshAll();
    StateManager.getInstance().addStateChangeListener(this);
    StateManager.getInstance().addStatusListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Removing both listeners balances the adds in onResume, so a paused fragment gets no
    // callbacks that touch its views.
    StateManager.getInstance().removeStateChangeListener(this);
    StateManager.getInstance().removeStatusListener(this);
  }
}
