/*
 * Lazily created singleton that listens for location fixes, keeps the latest one and sums the
 * distance between consecutive fixes. startTracking registers for GPS updates at least 5 metres
 * apart. startRouteSimulation removes those updates and instead starts a RouteSimulator, which
 * feeds points every half second through the same onLocationChanged path.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class GpsTracker implements LocationListener {
    private static final String TAG = GpsTracker.class.getSimpleName();
    private static GpsTracker instance = null;
    private LocationManager locationManager;
    private Location lastLocation = null;
    private float distance = 0;
	private RouteSimulator simulator;

	public static GpsTracker getInstance() {
		if (instance == null) {
			instance = new GpsTracker();
		}
		return instance;
	}

    private GpsTracker() {
    }

    public void startTracking(LocationManager locationManager) {
        // Removing this listener first means repeated calls leave a single registration.
        stopTracking(locationManager);
        locationManager.requestLocationUpdates("gps", 0, 5.0f, this);
        this.locationManager = locationManager;
    }

    public float getDistance() {
        return distance;
    }

    public void stopTracking(LocationManager locationManager) {
        locationManager.removeUpdates(this);
    }

    public Location getLastLocation() {
        return lastLocation;
    }

	public void startRouteSimulation() {
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		// Only the first call creates, loads and starts the simulator; later calls only remove GPS
		// updates again.
		if (simulator == null) {
			simulator = new RouteSimulator(this);
			simulator.loadRoute();
			simulator.sendEmptyMessageDelayed(1, 500);
		}
	}

	@Override
    public void onLocationChanged(Location location) {
        if (lastLocation != null) {
            // The first fix only seeds lastLocation. Each later fix adds its straight-line
            // distance in metres, and nothing here resets the total.
            distance += lastLocation.distanceTo(location);
        }
        lastLocation = location;
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }
}
