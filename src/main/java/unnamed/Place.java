/*
 * Holds a map location as address text fields, a PlacePosition, a sort order, a comment and an id.
 * Both constructors create the PlacePosition and pass it this place. getPosition returns that same
 * object rather than a copy. No method replaces the position, so it stays tied to this place for
 * the place's whole lifetime.
 */
package unnamed;

/**
 * Objekte dieser Klasse sind Orte auf der Landkarte.
 */
public class Place {
    private String name;
    private String label;
    private String houseNo;
    private String postalCode;
    private String city;
    private PlacePosition position;
    private int sortingOrder;
    private String comment;
    /**
     * Stays 0 unless the full constructor or setId supplies a value.
     */
    private int id;

    /**
     * With empty strings rather than null, a default place returns "" from every text getter, and
     * its position is built without coordinates.
     */
    public Place() {
        name = "";
        label = "";
        houseNo = "";
        postalCode = "";
        city = "";
        position = new PlacePosition( this );
        sortingOrder = 0;
        comment = "";
        id = 0;
    }

    /**
     * latitude and longitude go into a new PlacePosition that belongs to this place.
     */
    public Place(String name, String label, String houseNo, String postalCode, String city, double latitude,
                  double longitude, int sortingOrder, String comment, int id) {
        // Strings are stored as given, so a null passed here comes back unchanged from the
        // matching getter.
        this.name = name;
        this.label = label;
        this.houseNo = houseNo;
        this.postalCode = postalCode;
        this.city = city;
        // Latitude and longitude live only in the PlacePosition; the place itself keeps no copy of
        // them.
        this.position = new PlacePosition( this, latitude, longitude );
        this.sortingOrder = sortingOrder;
        this.comment = comment;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setSortingOrder(int sortingOrder) {
        this.sortingOrder = sortingOrder;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public PlacePosition getPosition() {
        return position;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getSortingOrder() {
        return sortingOrder;
    }

    public String getComment() {
        return comment;
    }

    /**
     * Assignment finds addresses by comparing this id with a segment's stop id.
     */
    public int getId() {
        return id;
    }
}
