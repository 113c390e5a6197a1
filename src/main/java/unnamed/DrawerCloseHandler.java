/*
 * Closes the activity's navigation drawer at its start edge when a message arrives, but only if
 * the drawer mode setting is 1; other modes leave the drawer open.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import dk.pelvovia.cobra.MainSwipeActivity;

class DrawerCloseHandler extends Handler {
    final DrawerItemClickListener listener;
    DrawerCloseHandler(DrawerItemClickListener listener){
        super();
        this.listener = listener;
    }
    @Override
    public void handleMessage(Message msg) {
        if( AppSettings.getInstance().getDrawerMode() == 1 ) {
            MainSwipeActivity.getDrawer(listener.activity).closeDrawer(Gravity.START);
        }
    }
}
