/*
 * For any message, pushes the simulator's current price and its paid amount to the owner's notify
 * methods. It runs on the looper of the thread that created it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class TickHandler extends Handler {
    final SimulatorTaximeter owner;

    TickHandler(SimulatorTaximeter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.notifyPrice(owner.getPrice());
        owner.notifyDistance(owner.getPaid());
    }
}
