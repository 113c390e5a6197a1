/*
 * Runs on the UI thread to append one parsed log entry to the fragment's adapter and redraw the
 * list.
 */
package unnamed;

class EntryPoster implements Runnable {
    final LogLoadTask task;
    final LogEntryView entry;

    EntryPoster(final LogLoadTask task, final LogEntryView entry) {
        this.task = task;
        this.entry = entry;
    }

    @Override
    public void run() {
        this.task.fragment.adapter.addItem(entry);
        this.task.fragment.adapter.notifyDataSetChanged();
    }
}
