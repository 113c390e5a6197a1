/*
 * Passes the tapped list position to the activity and closes the drawer shortly after through a
 * new handler made on each tap. Two quick taps therefore queue two separate close messages.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import dk.pelvovia.cobra.MainWithMenuActivity;

/**
 * Selects the tapped drawer entry and schedules the drawer to close.
 */
public class MenuDrawerItemClickListener implements AdapterView.OnItemClickListener {

    final MainWithMenuActivity activity;

    public MenuDrawerItemClickListener(MainWithMenuActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Menu indices are one below list positions, so position 0 maps to -1.
        activity.selectMenuPosition(position - 1);
        // Closing waits 100 ms.
        new MenuDrawerCloseHandler(this).sendEmptyMessageDelayed(0,100);
    }
}
