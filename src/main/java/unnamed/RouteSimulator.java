/*
 * Handler that replays a route for GpsTracker. loadRoute collects trackpoints from a GPX file.
 * Each message with what 1 hands the next point to the tracker and schedules another message 500
 * ms later, so the replay keeps itself going. Points play in order and wrap back to the first.
 * With no points loaded, a single fixed location is sent each time, which adds no distance after
 * the first.
 */
package unnamed;

import android.location.Location;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Created without a Looper argument, so it runs on the looper of the thread that creates it.
 */
class RouteSimulator extends Handler {
	final GpsTracker tracker;
	private List waypoints;
	private int index = 0;

	RouteSimulator(GpsTracker gpsTracker) {
		tracker = gpsTracker;
	}

	private Location nextLocation() {
		Location waypoint = null;
		if (waypoints != null && waypoints.size() > 0) {
			waypoint = (Location) waypoints.get(index);
			// index wraps to 0 after the last point, so the route loops.
			++index;
			if (index >= waypoints.size()) {
				index = 0;
			}
		}
		if (waypoint == null) {
			waypoint = new Location("Larkvale");
			waypoint.setLatitude(55.624598);
			waypoint.setLongitude(12.299744);
		}
		return waypoint;
	}

	public void loadRoute() {
		try {
			String gpxDir = StoragePaths.getGpxDir();
			if (gpxDir != null) {
				FileInputStream fileInput = new FileInputStream(gpxDir + "route.gpx");
				InputStreamReader inputReader = new InputStreamReader(fileInput, Charset.forName("UTF-8"));
				BufferedReader bufferedReader = new BufferedReader(inputReader);
				try {
					// The list is replaced on each call and played from its first point. After
					// an I/O error, the points read so far are kept.
					waypoints = new ArrayList();
					index = 0;
					while (true) {
						String line = bufferedReader.readLine();
						if (line == null) {
							break;
						}
						// Coordinates are taken by position, not by attribute name. The second
						// space-separated token gives latitude and the third gives longitude. In
						// <trkpt lat="55.6" lon="12.3">, each value is stripped of quotes, slashes
						// and '>', and a comma is read as a decimal point.
						if (line.startsWith("<trkpt")) {
							String[] tokens = line.split(" ");
							if (tokens.length > 2) {
								String[] latTokens = tokens[1].split("=");
								double lat = latTokens.length > 1 ? Double.valueOf(latTokens[1].replace("\"", "").replace(",", ".").replace("/", "").replace(">", "")).doubleValue() : 0;
								String[] lonTokens = tokens[2].split("=");
								double lon = lonTokens.length > 1 ? Double.valueOf(lonTokens[1].replace("\"", "").replace(",", ".").replace("/", "").replace(">", "")).doubleValue() : 0;

								// A coordinate of exactly 0, including one from a token with no
								// '=', drops the point.
								if (lat != 0 && lon != 0) {
									Location waypoint = new Location("Larkvale");
									waypoint.setLatitude(lat);
									waypoint.setLongitude(lon);
									waypoints.add(waypoint);
								}
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						bufferedReader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
		}
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
			case 1:
				tracker.onLocationChanged(nextLocation());
				// Rescheduling from inside the handler keeps a steady half-second step between
				// points.
				sendEmptyMessageDelayed(1, 500);
				break;
		}
	}
}
