/*
 * A latitude and longitude pair tied to the Place that owns it; the place is fixed, while the
 * coordinates change through the setters.
 */
package unnamed;

/**
 * Geografische Position aus Breite und Länge.
 */
public class PlacePosition {
    /**
     * The place this position belongs to; it is set once.
     */
    final Place place;
    private double latitude;
    private double longitude;

    /**
     * Starts at latitude and longitude 0.0.
     */
    public PlacePosition(Place place) {
        this.place = place;
        // 0.0, 0.0 is an ordinary point, so nothing here marks a position as unset.
        this.latitude = 0.0;
        this.longitude = 0.0;
    }

    /**
     * Konstruktor mit Breite und Länge.
     */
    public PlacePosition(Place place, double latitude, double longitude) {
        // There is no range check: values outside plus or minus 90 and 180 are stored as given.
        this.place = place;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
