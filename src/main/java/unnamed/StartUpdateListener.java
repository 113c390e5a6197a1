package unnamed;

import android.content.DialogInterface;

class StartUpdateListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;

    StartUpdateListener(UpdateManager manager) {
        this.manager = manager;
    }

    public void onClick(DialogInterface dialog, int id) {
        manager.downloadUpdate();
    }
}
