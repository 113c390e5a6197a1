package unnamed;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    final ButtonPanel panel;

    public ToggleClickListener(ButtonPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Does nothing when the panel has no second row.
        panel.toggleRow();
    }
}
