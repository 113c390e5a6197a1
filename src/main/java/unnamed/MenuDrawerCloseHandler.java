/*
 * Closes the start-side drawer of the listener's activity when its message arrives; the message's
 * content is not read.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import dk.pelvovia.cobra.MainWithMenuActivity;

class MenuDrawerCloseHandler extends Handler {

    final MenuDrawerItemClickListener owner;

    MenuDrawerCloseHandler(MenuDrawerItemClickListener o) {
        owner = o;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs only when getSetting24 is 1. Any other value leaves the drawer as it is.
        if (AppConfig.getInstance().getSetting24() == 1) {
            // The setting is read when the message runs, not when it was sent.
            owner.activity.getDrawerLayout().closeDrawer(Gravity.START);
        }
    }
}
