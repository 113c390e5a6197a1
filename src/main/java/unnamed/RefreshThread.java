/*
 * Background poller from PersonsListFragment.onResume. While running and hosted by a
 * TaximeterScreen, it waits until the screen's update interval reaches setting11, then stops and
 * pops the fragment's back stack. Any other host ends it at once.
 */
package unnamed;

class RefreshThread extends Thread {
    public boolean running;
    final PersonsListFragment owner;

    RefreshThread(final PersonsListFragment owner) {
        super();
        this.running = true;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.getActivity() instanceof TaximeterScreen) {
            while (this.running) {
                final long updateInterval = ((TaximeterScreen) this.owner.getActivity()).getUpdateInterval();
                if (updateInterval >= AppConfig.getInstance().getSetting11()) {
                    this.running = false;
                    // Fragment transactions run on the UI thread only.
                    this.owner.getActivity().runOnUiThread(this.owner::popBackStack);
                    break;
                }
                // For example, setting11 at 5000 with an interval of 1200 sleeps 3900 ms.
                // onPause's interrupt is swallowed, and the loop then finds running false.
                try {
                    // Sleep until the configured interval is reached
                    Thread.sleep(AppConfig.getInstance().getSetting11() - updateInterval + 100L);
                }
                catch (InterruptedException ex) {}
            }
        }
    }
}
