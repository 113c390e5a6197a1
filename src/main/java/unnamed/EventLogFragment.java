/*
 * Shows the event log file in a list, newest line first. Each resume starts a LogLoadTask, which
 * reads the file and posts its entries one by one to the adapter. Each pause clears the list, so
 * the next resume reloads it from scratch.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

public class EventLogFragment extends Fragment {
    ItemListAdapter adapter;
    LogLoadTask loadTask;
    private Handler handler = new EventLogHandler(this);

    /**
     * Each inflation creates a new adapter that onResume and onPause then use.
     */
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(LayoutRes.event_log_fragment, viewGroup, false);
        final ListView listView = (ListView) inflate.findViewById(IdRes.listViewEntries);
        this.adapter = new ItemListAdapter(layoutInflater);
        listView.setAdapter(this.adapter);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A task left from an earlier resume is stopped first. Clearing running ends its read loop
        // and cancel interrupts it, so the old load stops feeding the shared adapter.
        if (this.loadTask != null) {
            this.loadTask.running = false;
            this.loadTask.cancel(true);
        }
        (this.loadTask = new LogLoadTask(this)).execute(new String[]{StoragePaths.getEventLogFile()});
    }

    @Override
    public void onPause() {
        super.onPause();
        this.adapter.clearItems();
    }
}
