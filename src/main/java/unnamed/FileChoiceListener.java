/*
 * Sends the state manager the path of the chosen file, built by appending files[which] to the GPX
 * directory string; which must index the same array the dialog lists.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class FileChoiceListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    final String[]          files;
    public FileChoiceListener(MainSwipeActivity activity, String[] files) {
        this.activity = activity;
        this.files = files;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        StateManager.getInstance().sendEvent(StoragePaths.getGpxDir() + files[which]);
    }
}
