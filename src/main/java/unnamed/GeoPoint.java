/*
 * A latitude and longitude pair that is set once in the constructor and only read afterwards.
 */
package unnamed;

/**
 * One vertex of a district polygon, in degrees.
 */
public class GeoPoint
{
	private double latitude;
	private double longitude;


	public GeoPoint(double aLatitude, double aLongitude)
	{
		latitude = aLatitude;
		longitude = aLongitude;
	}


	public double getLatitude()
	{
		return latitude;
	}


	public double getLongitude()
	{
		return longitude;
	}
}
