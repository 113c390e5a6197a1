package unnamed;

/**
 * Objekte dieser Klasse sind Orte auf der Landkarte.
 */
public class Place {
    private String name;
    private String label;
    private String detail;
    private String region;
    private String country;
    private Position2 position;
    private int type;
    private String code;
    private int id;

    /**
     * Strings start empty rather than null, id is 0 and the position is at 0/0.
     */
    public Place() {
        name = "";
        label = "";
        detail = "";
        region = "";
        country = "";
        // The position keeps a reference back to this place.
        position = new Position2( this );
        type = 0;
        code = "";
        id = 0;
    }

    /**
     * latitude and longitude go into a new Position2 that belongs to this place.
     */
    public Place(String name, String label, String detail, String region, String country, double latitude,
                  double longitude, int type, String code, int id) {
        this.name = name;
        this.label = label;
        this.detail = detail;
        this.region = region;
        this.country = country;
        this.position = new Position2( this, latitude, longitude );
        this.type = type;
        this.code = code;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Position2 getPosition() {
        return position;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public String getCode() {
        return code;
    }

    /**
     * Assignment finds addresses by comparing this id with a segment's stop id.
     */
    public int getId() {
        return id;
    }
}
