/*
 * Mutable holder for one position fix: latitude, longitude, provider name, accuracy, altitude,
 * speed and bearing. Each field starts at zero, and the provider starts as an empty string.
 * setFromLocation copies all seven values from an Android Location in one call. The other methods
 * each read or write a single field.
 */
package unnamed;

import android.location.Location;

public class LocationData {
	private double latitude = 0.0;
	private double longitude = 0.0;
	private String provider = "";
	private double accuracy = 0.0;
	private double altitude = 0.0;
	private double speed = 0.0;
	private double bearing = 0.0;
	
	public LocationData() {
		this.latitude = 0.0;
		this.longitude = 0.0;
		this.provider = "";
		this.accuracy = 0.0;
		this.altitude = 0.0;
		this.speed = 0.0;
		this.bearing = 0.0;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double d) {
		this.latitude = d;
	}
	
	/**
	 * Overwrites every field, including the provider. The Location returns accuracy, speed and
	 * bearing as floats, and they are widened to double on the way in.
	 */
	public void setFromLocation(Location location){
		setLatitude(location.getLatitude());
		setLongitude(location.getLongitude());
		setProvider(location.getProvider());
		setAccuracy(location.getAccuracy());
		setAltitude(location.getAltitude());
		setSpeed(location.getSpeed());
		setBearing(location.getBearing());
	}

	public void setProvider(String provider) {
		this.provider = provider;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double d) {
		this.longitude = d;
	}

	public String getProvider() {
		return provider;
	}

	public void setAccuracy(double accuracy) {
		this.accuracy = accuracy;
	}

	public double getAccuracy() {
		return accuracy;
	}

	public void setAltitude(double altitude) {
		this.altitude = altitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
	}

	public double getSpeed() {
		return speed;
	}

	public void setBearing(double bearing) {
		this.bearing = bearing;
	}

	public double getBearing() {
		return bearing;
	}
}
