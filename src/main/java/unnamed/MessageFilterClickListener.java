/*
 * On click, slides the filter panel's second button row open or shut through toggleRow; without a
 * second row the click does nothing.
 */
package unnamed;

import android.view.View;

class MessageFilterClickListener implements View.OnClickListener {

    final FilterButtonPanel panel;

    MessageFilterClickListener(FilterButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        panel.toggleRow();
    }

}
