/*
 * Polls the updater's downloader on a background thread, passes byte counts to the updater's
 * progress dialog and, when a download finishes, notifies the updater's listeners. The AsyncTask
 * callbacks only forward to pollProgress, reportProgress and finish. Both Done and Error clear the
 * running flag. finish also drops the updater's task reference once the task ends.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

class DownloadTask extends AsyncTask<String, Integer, Boolean>
{
    final AppUpdater owner;
    boolean running;

    DownloadTask(AppUpdater owner)
    {
        this.running = true;
        this.owner = owner;
    }

    /**
     * Returns true only when the downloader reports Done; Error, cancellation, a cleared running
     * flag or a null downloader all give false.
     */
    protected Boolean pollProgress(String... url)
    {
        // NOTE: Stops when the service disconnects or the task is cancelled
        while (running && !isCancelled() && owner.downloader != null)
        {
            // Check if the download is in progress
            DownloadState status = owner.downloader.getState();
            switch (status)
            {
                case Done:
                    // NOTE: Notify last tick regardless...
                    int current = owner.downloader.getDownloadedBytes();
                    int total = owner.downloader.getContentLength();
                    publishProgress(current, total);
                    running = false;
                    return true;

                case Downloading:
                    current = owner.downloader.getDownloadedBytes();
                    total = owner.downloader.getContentLength();
                    publishProgress(current, total);
                    break;

                case Error:
                    running = false;
                    return false;

                case Idle:
                    // NOTE: Do a break but not a return!
                    break;
            }
        }
        return false;
    }

    protected void finish(Boolean output)
    {
        super.onPostExecute(output);
        owner.dismissProgressDialog();
        if(output)
        {
            owner.notifyListeners();
        }
        // Drops the updater's reference, so a later unbind or disconnect finds no task to cancel.
        owner.downloadTask = null;
    }

    // Arguments; i=0(downloaded bytes);i=1(total bytes)
    protected void reportProgress(Integer... i)
    {
        super.onProgressUpdate(i);

        // NOTE: Ignores unknown sizes
        if(owner.progressDialog != null && i[0] > 0 && i[1] > 0)
        {
            owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // Both byte counts are divided by 1000, so 2,500,000 of 5,000,000 bytes shows as 2500
            // of 5000.
            owner.progressDialog.setProgress(i[0] / 1000);
            owner.progressDialog.setMax(i[1] / 1000);
        }
    }

    @Override
    protected Boolean doInBackground(String... url)
    {
        return this.pollProgress(url);
    }

    @Override
    protected void onCancelled()
    {
        super.onCancelled();
        // Clears the flag so that a loop still polling stops at its next check.
        running = false;
    }

    @Override
    protected void onPostExecute(Boolean output)
    {
        finish(output);
    }

    @Override
    protected void onProgressUpdate(Integer... i)
    {
        reportProgress(i);
    }
}
