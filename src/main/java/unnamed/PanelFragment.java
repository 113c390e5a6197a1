/*
 * Hosts one child fragment chosen by panel mode: setMode builds trip info, messages or swappable
 * content from the factory and installs it as the child. A mode set before the view exists is
 * stored and applied again in onCreateView. On small containers, a toggle button notifies the
 * activity if it implements PanelHost. onDestroyView drops the button's listener and the host
 * reference.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

public class PanelFragment extends ContainerFragment {
  private PanelHost listener = null;
  private PanelMode mode;
  private View contentView;
  private ImageButton toggleButton = null;

  @Override
  protected int getContentFrameId() {
    return R.id.panel_fragment;
  }

  @Override
  protected View getContainerView() {
    return contentView;
  }

  public PanelMode getMode() {
    return mode;
  }

  public void notifyListener() {
    if (listener != null) {
      listener.onPanelToggled(this);
    }
  }

  public Fragment findChildFragment() {
    return getChildFragmentManager().findFragmentById(R.id.panel_fragment);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    contentView = inflater.inflate(R.layout.panel_fragment, container, false);
    setupToggleButton(contentView);
    // Applying the stored mode again installs the matching child when setMode ran before the view
    // existed or when the view is rebuilt.
    if (mode != null) {
      setMode(mode);
    }
    return contentView;
  }

  public void setMode(PanelMode mode) {
    BaseContainerFragment container = null;
    this.mode = mode;
    // A null mode throws a NullPointerException from this enum switch.
    switch (mode) {
      case TRIPINFO:
        container = FragmentFactory.create(DriverStatusFragment.TAG, largeContainer);
        break;
      case MESSAGES:
        container = FragmentFactory.create(MessagesFragment.className, largeContainer);
        break;
      case SWAPPABLE:
        container = FragmentFactory.create(SwappableFragment.TAG, largeContainer);
        break;
    }
    if (container != null) {
      setChild(container);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Only an activity implementing PanelHost receives toggle notifications; otherwise listener
    // stays null and notifyListener does nothing.
    if (activity instanceof PanelHost) {
      listener = (PanelHost) activity;
    }
  }

  protected void setupToggleButton(View view) {
    toggleButton = (ImageButton) view.findViewById(R.id.btn_panel_toggle);
    if (toggleButton != null) {
      if (largeContainer) {
        toggleButton.setVisibility(View.GONE);
      } else {
        toggleButton.setVisibility(View.VISIBLE);
        toggleButton.setOnClickListener(new PanelToggleClickListener(this));
      }
    }
  }

  @Override
  public void setLargeContainer(boolean state) {
    largeContainer = state;
  }

  @Override
  public void onDestroyView() {
    if (toggleButton != null) {
      toggleButton.setOnClickListener(null);
    }
    toggleButton = null;
    listener = null;
    super.onDestroyView();
  }
}
