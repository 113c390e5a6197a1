package unnamed;

/**
 * Objekte dieser Klasse repräsentieren fahrplantechnische Details
 */
public class SegmentEntry {
    /**
     * The segment this entry belongs to, set when RouteSegment creates it.
     */
    final RouteSegment segment;
    private int id;
    private DateHolder label;

    public SegmentEntry(RouteSegment segment, int id, DateHolder label) {
        this.segment = segment;
        this.id = id;
        this.label = label;
    }

    /**
     * Assignment compares this id with a person's owner id.
     */
    public int getId() {
        return id;
    }

    public DateHolder getLabel() {
        return label;
    }
}
