/*
 * Selects the tapped drawer item in the activity, then posts an empty message that a new
 * DrawerCloseHandler receives 100 ms later to close the drawer.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import dk.pelvovia.cobra.MainSwipeActivity;

public class DrawerItemClickListener implements AdapterView.OnItemClickListener {
    final MainSwipeActivity activity;
    public DrawerItemClickListener(MainSwipeActivity activity) {
        this.activity = activity;
    }
    @SuppressWarnings("rawtypes")
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        MainSwipeActivity.selectItem(activity, position);
        // The no-argument Handler constructor binds to the looper of the thread running
        // onItemClick.
        DrawerCloseHandler handler = new DrawerCloseHandler(this);
        handler.sendEmptyMessageDelayed(0, 100);
    }
}
