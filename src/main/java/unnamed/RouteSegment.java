/*
 * Models one planned segment of a trip: an id, a sequence, a stop id, a DateHolder label, a title,
 * and three lists of SegmentEntry for departures, arrivals and transfers. The add methods wrap an
 * id and date text into a new SegmentEntry that points back to this segment. The getters return
 * the live lists, so anything changed through them changes the segment itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Ein Objekt dieser Klasse repräsentiert ein geplantes Teilstück einer vorgeschlagenen Fahrt
 */
public class RouteSegment {
    private int id;
    private int sequence;
    private int stopId;
    private List<SegmentEntry> departures;
    private List<SegmentEntry> arrivals;
    private List<SegmentEntry> transfers;
    private DateHolder label;
    private String title;

    public RouteSegment() {
        id = 0;
        sequence = 0;
        stopId = 0;
        departures = new ArrayList<>();
        arrivals = new ArrayList<>();
        transfers = new ArrayList<>();
        // The default label is an empty DateHolder rather than null, so getLabel always returns an
        // object.
        label = new DateHolder();
        title = "";
    }

    public RouteSegment(int id, int sequence, int stopId, String label, String title) {
        this.id = id;
        this.sequence = sequence;
        this.stopId = stopId;
        departures = new ArrayList<>();
        arrivals = new ArrayList<>();
        transfers = new ArrayList<>();
        // The label string is not kept; it only becomes the text of a new DateHolder.
        this.label = new DateHolder();
        this.label.setText(label);
        this.title = title;
    }

    /**
     * addDeparture, addArrival and addTransfer all go through this method. Each call builds its
     * own DateHolder, so no two entries share a label object.
     */
    private void addEntry(List<SegmentEntry> list, int id, String dateLabel) {
        DateHolder label = new DateHolder();

        label.setText(dateLabel);
        // Passing this gives the entry its owning segment, which it keeps in its final segment
        // field.
        list.add(new SegmentEntry(this, id, label));
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void addDeparture(int id, String label) {
        addEntry(departures, id, label);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void addArrival(int id, String label) {
        addEntry(arrivals, id, label);
    }

    public int getStopId() {
        return stopId;
    }

    public void setStopId(int stopId) {
        this.stopId = stopId;
    }

    public void addTransfer(int id, String label) {
        addEntry(transfers, id, label);
    }

    public List<SegmentEntry> getDepartures() {
        return departures;
    }

    public List<SegmentEntry> getArrivals() {
        return arrivals;
    }

    public List<SegmentEntry> getTransfers() {
        return transfers;
    }

    public DateHolder getLabel() {
        return label;
    }

    public String getTitle() {
        return title;
    }
}
