/*
 * On click, opens or closes the message panel's second button row through toggleRow, animating its
 * height.
 */
package unnamed;

import android.view.View;

class MessagePanelToggleListener implements View.OnClickListener {

    final MessagePanel panel;

    MessagePanelToggleListener(MessagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.toggleRow();
    }

}
