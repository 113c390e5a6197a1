/*
 * Message panel: refresh blanks every button, then enables only index 0, which sends a message,
 * and index 3, which opens or shuts the second row.
 */
package unnamed;

import android.content.Context;
import android.view.View;

public class MessagePanel extends ButtonPanel {



    public MessagePanel(Context context, ContainerCallback containerCallback, View view, Boolean visible) {
        super(context, containerCallback, view, visible, false);
    }

    @Override
    public void refresh() {
        super.refresh();
        setButton(0, AppResourceIds.button_send_message, new SendMessageClickListener(this));
        setButton(3, AppResourceIds.button_filter_message, new MessagePanelToggleListener(this));

    }


}
