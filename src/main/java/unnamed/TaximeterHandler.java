/*
 * Turns connection messages into Tm3Taximeter state changes on the Handler's looper thread. Code 2
 * marks the controller active, sends the lineup and mode 1, and starts a new PollThread. Code 1
 * forwards telegram bytes, and codes 3 and 4 mark it inactive and stop polling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TaximeterHandler extends Handler {

    final Tm3Taximeter controller;

    TaximeterHandler(Tm3Taximeter controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 2: // Connected
            controller.setActive(true);
            FLog.info("TM3Taximeter", "Taximeter connected");
            controller.sendLineup();
            controller.sendMode(1);
            // A new thread is built for each connection because a Thread can be started only once;
            // it replaces whatever pollThread held.
            controller.pollThread = new PollThread(controller);
            controller.pollThread.start();
            break;
        case 1: // Data
            // The message Bundle must hold the bytes under DATA and the byte count under LEN.
            controller.handleTelegram(msg.getData().getByteArray("DATA"), msg.getData().getInt("LEN"));
            break;
        case 3: // Disconnected
            controller.setActive(false);
            FLog.info("TM3Taximeter", "Taximeter disconnected");
            // pollThread stays null until a connect message arrives, so it is checked before
            // shutdown.
            if (controller.pollThread != null) {
                controller.pollThread.shutdown();
            }
            break;
        case 4: // Bluetooth disconnected
            controller.setActive(false);
            FLog.info("TM3Taximeter", "Bluetooth disconnected");
            if (controller.pollThread != null) {
                controller.pollThread.shutdown();
            }
            break;
        }
    }
}
