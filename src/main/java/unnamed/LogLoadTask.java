/*
 * Background task that reads the event log file from its last line backwards. It parses each line
 * into a LogEntryView and posts it to the UI thread for the fragment's adapter. Clearing running
 * stops the loop between lines. When the task finishes, it removes itself from the fragment.
 */
package unnamed;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class LogLoadTask extends AsyncTask {
    final EventLogFragment fragment;
    public volatile boolean running = true;
    private List entries = new ArrayList();

    LogLoadTask(final EventLogFragment fragment) {
        this.fragment = fragment;
    }

    protected String loadEntries(final String... array) {
        // With no path given, there is nothing to read.
        if (array.length <= 0) {
            return null;
        }
        String s;
        // try-with-resources closes the reader, and through it the file, on every exit, including
        // after an IOException.
        try (final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new ReverseLineInputStream(new File(array[0]))))) {
            while (this.running) {
                s = bufferedReader.readLine();
                if (s == null) {
                    break;
                }
                LogEntryView logEntryView = new LogEntryView(s);
                // Entries are discarded while getActivity() returns null.
                Activity activity = fragment.getActivity();

                if (activity != null) {
                    // Each line is posted as its own runnable, so rows appear one at a time as
                    // they are read.
                    activity.runOnUiThread(new EntryPoster(this, logEntryView));
                }

            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    protected void finishLoad(final String s) {
        super.onPostExecute(s);
        // Clearing the fragment's reference means the next onResume has no task to cancel.
        this.fragment.loadTask = null;
    }

    @Override
    protected Object doInBackground(final Object[] array) {
        return this.loadEntries((String[]) array);
    }

    @Override
    protected void onPostExecute(final Object o) {
        this.finishLoad((String) o);
    }
}
