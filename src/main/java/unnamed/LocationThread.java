/*
 * Runs as its own thread: the constructor sets running, run loops reading GpsTracker's last
 * location and handing it to NavMapEngine, and shutdown clears the flag from another thread.
 */
package unnamed;

import android.location.Location;

/**
 * Passes the last GPS fix to the map engine about once a second while the map is shown. It stops
 * by itself when the engine is not initialized.
 */
class LocationThread extends Thread {

    private static final String TAG = LocationThread.class.getSimpleName();
    private boolean running = false;

    public LocationThread() {
        running = true;
    }

    public void shutdown() {
        FLog.info(TAG, "shutdown location thread");
        running = false;
    }

    @Override
    public void run() {
        FLog.info(TAG, "starting location thread");
        while (running) {
            try {
                Location location = GpsTracker.getInstance().getLastLocation();
                // When there is no fix yet, nothing is sent and the next pass tries again.
                if (location != null)
                    NavMapEngine.getInstance().updateLocation(location);
                Thread.sleep(1000, 0);
            } catch (NotInitializedException e) {
                FLog.warning(TAG, "map engine not initialized: " + e.getMessage());
                running = false;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
