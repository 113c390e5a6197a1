/*
 * Background thread that, every 2.5 seconds while running, asks the Tm3Taximeter controller for
 * shift info if at least one SHIFTDATA handler is registered. It counts as running from
 * construction, and start must still be called. shutdown clears the volatile flag, so the loop
 * ends only after the current sleep finishes.
 */
package unnamed;

import java.util.ArrayList;

class PollThread extends Thread {

    final Tm3Taximeter controller;
    private volatile boolean running = false;

    public PollThread(Tm3Taximeter controller) {
        this.controller = controller;
        running = true;
    }

    public void shutdown() {
        FLog.info("TM3Taximeter", "shutdown poll thread");
        running = false;
    }

    @Override
    public void run() {
        FLog.info("TM3Taximeter", "starting poll thread");
        while (running) {
            try {
                Thread.sleep(2500, 0);
                if (((ArrayList) controller.handlers.get(EventKind.SHIFTDATA)).size() > 0)
                    controller.requestShiftInfo();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
