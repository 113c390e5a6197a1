/*
 * Cancel-button handler for the update dialog. It tells every registered update listener that the
 * type is up to date, and nothing is downloaded.
 */
package unnamed;

import android.content.DialogInterface;

class DeclineListener implements DialogInterface.OnClickListener {
    final UpdateManager manager;
    final DownloadType type;

    DeclineListener(UpdateManager manager) {
        this.manager = manager;
        // The type is captured when the dialog is built, so the listeners hear the type that the
        // dialog offered.
        this.type = manager.updateType;
    }

    public void onClick(DialogInterface dialog, int which) {
        for (UpdateListener listener : manager.listeners) {
            listener.onUpToDate(type);
        }
    }
}
