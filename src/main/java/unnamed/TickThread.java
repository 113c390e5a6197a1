/*
 * Adds 0.00170 to owner.paid about every 100 ms and posts a tick to the owner's handler. It stops
 * once running is false or owner.thread no longer points to this thread.
 */
package unnamed;

class TickThread extends Thread {
    final SimulatorTaximeter owner;

    TickThread(SimulatorTaximeter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
            while(owner.running && owner.thread == this){
                // An interrupt only cuts the sleep short; the loop condition alone ends the
                // thread.
                try{Thread.sleep(100);}catch(InterruptedException e){}
                owner.paid += 0.00170;
                owner.handler.sendEmptyMessage(1234);
            }

    }
}
