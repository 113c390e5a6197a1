/*
 * OK-button handler for the update dialog that starts downloading the offered update.
 */
package unnamed;

import android.content.DialogInterface;

class StartUpdateListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;
    final DownloadType type;

    StartUpdateListener(UpdateManager manager) {
        this.manager = manager;
        this.type = manager.updateType;
    }

    public void onClick(DialogInterface dialog, int id) {
        // Restores the type captured when the dialog was built, because a later checkForUpdate may
        // have changed manager.updateType in the meantime.
        manager.updateType = type;
        manager.downloadUpdate();
    }
}
