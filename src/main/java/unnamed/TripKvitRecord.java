/*
 * Holds one trip's totals and references as plain numbers: a fixed price, distances, times, car,
 * driver, trip, shift, application and dispatch references, and a long timestamp. Values enter
 * through the full constructor or setters and leave through getters unchanged. TripBundle keeps
 * one of these as its header.
 */
package unnamed;

/**
 * Plain mutable holder with no validation. Every field starts at 0. Fields without a setter can be
 * set only through the full constructor.
 */
public class TripKvitRecord {
    private int id;
    private int muFixedPrice;
    /**
     * distTotal, distStopped and distEmpty are stored apart: nothing keeps the two parts within
     * distTotal, so distStopped + distEmpty may exceed it.
     */
    private int distTotal;
    private int distStopped;
    private int distEmpty;
    /**
     * The only long field, so a value above Integer.MAX_VALUE fits here but in no other field of
     * this class.
     */
    private long timestamp;
    private int timeStopped;
    private int carId;
    private int driverId;
    private int tripNumber;
    private int shiftRef;
    private int applicationId;
    /**
     * timeTotal and timeStopped are likewise independent; timeStopped can be set above timeTotal.
     */
    private int timeTotal;
    private int dispatchRef;

    /**
     * Java already zeroes these fields, so the explicit assignments only make the all-zero default
     * visible.
     */
    public TripKvitRecord() {
        this.id = 0;
        this.muFixedPrice = 0;
        this.distTotal = 0;
        this.distStopped = 0;
        this.distEmpty = 0;
        this.timestamp = 0;
        this.timeStopped = 0;
        this.carId = 0;
        this.driverId = 0;
        this.tripNumber = 0;
        this.shiftRef = 0;
        this.applicationId = 0;
        this.timeTotal = 0;
        this.dispatchRef = 0;
    }

    /**
     * Arguments are positional, and thirteen of the fourteen are int, so swapping two of them
     * still compiles. Keep callers in the order id, muFixedPrice, distTotal, distStopped, distEmpty, timestamp,
     * timeStopped, carId, driverId, tripNumber, shiftRef, applicationId, timeTotal, dispatchRef.
     */
    public TripKvitRecord(int id, int muFixedPrice, int distTotal, int distStopped, int distEmpty,
                       long timestamp, int timeStopped, int carId, int driverId, int tripNumber, int shiftRef, int applicationId, int timeTotal, int dispatchRef) {
        this.id = id;
        this.muFixedPrice = muFixedPrice;
        this.distTotal = distTotal;
        this.distStopped = distStopped;
        this.distEmpty = distEmpty;
        this.timestamp = timestamp;
        this.timeStopped = timeStopped;
        this.carId = carId;
        this.driverId = driverId;
        this.tripNumber = tripNumber;
        this.shiftRef = shiftRef;
        this.applicationId = applicationId;
        this.timeTotal = timeTotal;
        this.dispatchRef = dispatchRef;
    }

    /**
     * Returns the stored int as given; no sign or range is enforced by the constructor or
     * setMuFixedPrice.
     */
    public int getMuFixedPrice() {
        return muFixedPrice;
    }

    public void setMuFixedPrice(int muFixedPrice) {
        this.muFixedPrice = muFixedPrice;
    }

    /**
     * An int argument widens to long automatically, so callers holding an int value compile
     * without a cast.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getDistTotal() {
        return distTotal;
    }

    public void setDistTotal(int distTotal) {
        this.distTotal = distTotal;
    }

    public int getDistStopped() {
        return distStopped;
    }

    public void setDistStopped(int distStopped) {
        this.distStopped = distStopped;
    }

    /**
     * distEmpty has no setter, so this returns the full-constructor value or 0 from the default
     * constructor.
     */
    public int getDistEmpty() {
        return distEmpty;
    }

    public void setTimeStopped(int timeStopped) {
        this.timeStopped = timeStopped;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getTimeStopped() {
        return timeStopped;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getCarId() {
        return carId;
    }

    public void setTripNumber(int tripNumber) {
        this.tripNumber = tripNumber;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setShiftRef(int shiftRef) {
        this.shiftRef = shiftRef;
    }

    public int getTripNumber() {
        return tripNumber;
    }

    /**
     * Setting timeTotal does not touch timeStopped or any distance; the fields never update each
     * other.
     */
    public void setTimeTotal(int timeTotal) {
        this.timeTotal = timeTotal;
    }

    public int getShiftRef() {
        return shiftRef;
    }

    public void setDispatchRef(int dispatchRef) {
        this.dispatchRef = dispatchRef;
    }

    /**
     * applicationId also lacks a setter: a record from the default constructor always reports 0
     * here.
     */
    public int getApplicationId() {
        return applicationId;
    }

    public int getTimeTotal() {
        return timeTotal;
    }

    /**
     * dispatchRef is the last constructor argument; a caller that misorders the positional list
     * gets a wrong value here without any error.
     */
    public int getDispatchRef() {
        return dispatchRef;
    }
}
