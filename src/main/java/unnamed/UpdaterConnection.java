/*
 * Links an updater to the downloader service: on connect it stores the service taken from the
 * binder and resumes progress polling if a download is already running; on disconnect it closes
 * the dialog, cancels polling and clears the service.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class UpdaterConnection implements ServiceConnection
{
    final AppUpdater updater;

    UpdaterConnection(AppUpdater updater)
    {
        this.updater = updater;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder iBinder)
    {
        updater.downloader = ((DownloadBinder) iBinder).getService();
        if(updater.downloader.getState() == DownloadState.Downloading)
        {
            updater.startDownloadTask();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className)
    {
        updater.dismissProgressDialog();

        if (updater.downloadTask != null)
        {
            updater.downloadTask.cancel(true);
        }
        updater.downloader = null;
    }
}
