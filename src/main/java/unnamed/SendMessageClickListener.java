package unnamed;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {

    final MessagePanel panel;

    SendMessageClickListener(MessagePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Makes the same call on every click; the panel is not consulted.
        MapController.getInstance().appSendMessage(-1, -1, -1);
    }

}
