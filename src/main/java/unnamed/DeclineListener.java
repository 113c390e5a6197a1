package unnamed;

import android.content.DialogInterface;

class DeclineListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    DeclineListener(UpdateManager manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int which) {
        for (UpdateListener listener : manager.listeners) {
            listener.onUpToDate(manager.updateType);
        }
    }
}
