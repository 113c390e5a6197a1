/*
 * On click, calls appSendMessage on the shared message gateway with -1 for each of its three
 * arguments; no value from the panel is passed.
 */
package unnamed;

import android.view.View;

import dk.pelvovia.cobra.msm.MSMGateway;

class SendMessageClickListener implements View.OnClickListener {

    final MessagePanel panel;

    SendMessageClickListener(MessagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        MSMGateway.getGateway().appSendMessage(-1, -1, -1);
    }

}
