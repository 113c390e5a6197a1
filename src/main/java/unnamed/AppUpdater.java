package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;

import dk.pelvovia.cobralib.update.DownloaderService;

import java.util.ArrayList;

/**
 * Provides a wrapper for the download service/task system
 */
public class AppUpdater
{
    String updateFilePath;
    final private Context context;
    ProgressDialog progressDialog;
    DownloadType downloadType = DownloadType.APK;
    ArrayList listeners;  // Listeners callback

    Downloader downloader;
    ServiceConnection connection;

    DownloadTask downloadTask;

    /**
     * Constructs a new updater
     */
    public AppUpdater(Context context)
    {
        // Every download, whatever its type, is written to this one file, so each new download
        // replaces the last.
        updateFilePath = StoragePaths.getAppDir() + "update.zip";
        listeners = new ArrayList();
        connection = new UpdaterConnection(this);
        this.context = context;
    }

    /**
     * Shows download progress
     */
    private void showProgressDialog()
    {
        // Prepare the loading dialog
        if(progressDialog == null || !progressDialog.isShowing())
        {
            // A new dialog is built only when none is showing. It starts as a spinner until
            // progress with known sizes switches it to a bar.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    /**
     * Dismisses the progressdialog
     */
    final void dismissProgressDialog()
    {
        if(progressDialog != null)
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Starts the progress task unless one is running, and shows the progress dialog
     */
    final void startDownloadTask()
    {
        // At most one polling task runs. The thread pool executor keeps it from queueing behind
        // other tasks on the default serial executor. The dialog is shown even when a task was
        // already running.
        if(downloadTask == null || downloadTask.getStatus() != AsyncTask.Status.RUNNING)
        {
            downloadTask = new DownloadTask(this);
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        showProgressDialog();
    }

    /**
     * Notifies all listeners that the download has finished
     */
    public void notifyListeners()
    {
        for(int i=0; i < this.listeners.size(); i++)
        {
            DownloadListener listener = (DownloadListener)listeners.get(i);
            listener.onDownloadFinished(downloadType, updateFilePath);
        }
    }

    /**
     * Adds a download listener
     */
    public void addListener(DownloadListener listener)
    {
        // Repeated adds of the same listener are ignored.
        if(!listeners.contains(listener))
        {
            listeners.add(listener);
        }
    }

    /**
     * Requests a resource to be downloaded, and shows a progress dialog
     */
    public void download(String url, DownloadType target)
    {
        // Set before the request so listeners receive the type of this download.
        downloadType = target;

        // Download the file
        try
        {
            // Requires a bound service, because downloader is set only when the connection
            // delivers it. If the request throws, no task starts and no dialog appears.
            downloader.download(url, updateFilePath);
            startDownloadTask();
        }
        catch (DownloadException exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Connects to the downloader service
     */
    public void bindDownloaderService()
    {
        dismissProgressDialog();

        Intent intent = new Intent(context, DownloaderService.class);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Removes a listener
     */
    public void removeListener(DownloadListener listener)
    {
        listeners.remove(listener);
    }

    /**
     * Disconnects the download service and cancels the running task
     */
    public void unbindDownloaderService()
    {
        dismissProgressDialog();

        context.unbindService(connection);

        // A cancelled task skips onPostExecute, so listeners are not notified for this download.
        if(downloadTask != null)
        {
            downloadTask.cancel(true);
        }
    }
}
