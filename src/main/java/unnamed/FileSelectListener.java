/*
 * Turns a click on a dialog list entry into an event carrying that entry's full path, the GPX
 * directory followed by the chosen name.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainWithMenuActivity;

public class FileSelectListener implements DialogInterface.OnClickListener {

    final MainWithMenuActivity activity;
    final String[] items;

    public FileSelectListener(MainWithMenuActivity a, String[] l) {
        activity = a;
        items = l;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items, so the dialog's list must have the same order and length as items.
        StateManager.getInstance().sendEvent(StoragePaths.getGpxDir() + items[which]);
    }
}
