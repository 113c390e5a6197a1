/*
 * Holds a layout name and the latest location fix; DistrictManager creates one per loaded layout
 * and updates the fix on each poll.
 */
package unnamed;

import android.location.Location;

public class LocationHolder {
	private String name;
	private Location location;
	
	@SuppressWarnings("unused")
	private DistrictStats stats;
	
	public LocationHolder(String name) {
		this.name = name;
		this.location = null;
		this.stats = null;
	}
	
	public Location getLocation() {
		return this.location;
	}
	
	public void setLocation(Location location) {
		this.location = location;
	}
}
