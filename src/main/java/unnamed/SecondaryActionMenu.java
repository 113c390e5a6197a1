/*
 * Fills the button panel with a back button and bulk actions. refresh always builds the menu with
 * no segment selected. buildMenu can also be called directly with a segment selected, which offers
 * the bulk actions, each gated by a nonzero setting.
 */
package unnamed;

import dk.pelvovia.cobra.R;

import android.content.Context;
import android.view.View;

public class SecondaryActionMenu extends ButtonPanel {

  public SecondaryActionMenu(Context context, ContainerCallback callback, View menuLayout, Boolean largeContainer) {
    super(context, callback, menuLayout, largeContainer, false);
  }

  @Override
  public void refresh() {
    super.refresh();
    buildMenu(false);
  }

  public void buildMenu(boolean segmentSelected) {
    // The bulk actions need both OCCUPIED and segmentSelected true.
    boolean occupied = (StateManager.getInstance().getCurrentState() == StateId.OCCUPIED && segmentSelected);

    setButton(0, R.string.btn_back, new SecondaryBackClickListener(this));
    // Slot 1 holds new when no segment is selected and remove-all only when one is, so the two
    // never compete for it.
    if (AppConfig.getInstance().getSetting103() != 0 && !segmentSelected) {
      setButton(1, R.string.btn_new, new SecondaryNewClickListener(this));
    }
    if (AppConfig.getInstance().getSetting104() != 0 && occupied) {
      setButton(3, R.string.btn_checkinall, new SecondaryCheckInAllClickListener(this));
    }
    if (AppConfig.getInstance().getSetting105() != 0 && occupied) {
      setButton(1, R.string.btn_removeall, new SecondaryRemoveAllClickListener(this));
    }
    if (AppConfig.getInstance().getSetting106() != 0 && occupied) {
      setButton(2, R.string.btn_checkoutall, new SecondaryCheckOutAllClickListener(this));
    }

  }
}
