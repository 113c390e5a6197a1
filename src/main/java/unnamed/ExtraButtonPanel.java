/*
 * A ButtonPanel that, on every refresh, puts an "extra" button in slot 0 wired to the listener
 * given through setClickListener.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;

public class ExtraButtonPanel extends ButtonPanel {

  private View.OnClickListener clickListener = null;

  public ExtraButtonPanel(Context context, ContainerCallback callback, View view,
      Boolean vertical) {
    super(context, callback, view, vertical, false);
  }

  @Override
  public void refresh() {
    super.refresh();
    // Slot 0 is set after super.refresh() on each refresh, so a listener given to setClickListener
    // shows only after the next refresh.
    setButton(0, R.string.extra, clickListener);
  }

  public void setClickListener(View.OnClickListener clickListener) {
    // A null listener is kept as given and passed on to setButton.
    this.clickListener = clickListener;
  }
}
