/*
 * Mutable record of one shift's counters with no logic of its own. Every field has a plain getter
 * and setter, and nothing is checked or derived. It can be filled field by field after the empty
 * constructor, or all at once through the full one. The two timestamps are longs and every other
 * number is an int.
 */
package unnamed;

/**
 * One row of the shift table in botax.db; the members carry the column names. Times are in
 * seconds, distances in meters and amounts in minor units.
 */
public class Shift {

    /**
     * No uniqueness or range check; it is 0 after the empty constructor.
     */
    private int id;
    private int carId;
    private int driverId;
    private int shiftNumber;
    /**
     * Spelled fistTripNumber in the field, the parameter, the getter and the setter alike;
     * renaming one without the others breaks callers.
     */
    private int fistTripNumber;
    private int lastTripNumber;
    /**
     * The only long fields; a value beyond the int range fits here but would be truncated if
     * copied into one of the int fields.
     */
    private long timestampTripStart;
    private long timestampTripEnd;
    /**
     * Each int field here wraps past 2 147 483 647, as Java int arithmetic does; the setters store
     * whatever they are given.
     */
    private int totalDistTotal;
    private int totalDistTaximeter;
    private int totalTrips;
    private int totalMUTaximeter;
    private int totalMUExtra;
    private int muFixedPrice;
    private int distShift;
    private int distOccupied;
    private int distStopped;
    private int distEmpty;
    private int distErrorFree;
    private int distErrorOccupied;
    private int distErrorStopped;
    /**
     * Starts as "" so the empty constructor never leaves it null; it becomes null only if null is
     * passed to the constructor or setter.
     */
    private String carIdString = "";

    /**
     * Every number stays 0 and carIdString stays "" until a setter runs.
     */
    public Shift() {
    }

    /**
     * Arguments are stored one to one, in declaration order. With about twenty mostly-int
     * parameters in a row, swapped arguments still compile, so callers must keep this exact order:
     * id, carId, driverId, shiftNumber, fistTripNumber, lastTripNumber, the two timestamps, then
     * the totals and the dist fields.
     */
    public Shift(int id, int carId, int driverId, int shiftNumber, int fistTripNumber, int lastTripNumber, long timestampTripStart, long timestampTripEnd, int totalDistTotal, int totalDistTaximeter, int totalTrips, int totalMUTaximeter, int totalMUExtra, int muFixedPrice, int distShift, int distOccupied, int distStopped, int distEmpty, int distErrorFree, int distErrorOccupied, int distErrorStopped, String carIdString) {
        this.id = id;
        this.carId = carId;
        this.driverId = driverId;
        this.shiftNumber = shiftNumber;
        this.fistTripNumber = fistTripNumber;
        this.lastTripNumber = lastTripNumber;
        this.timestampTripStart = timestampTripStart;
        this.timestampTripEnd = timestampTripEnd;
        this.totalDistTotal = totalDistTotal;
        this.totalDistTaximeter = totalDistTaximeter;
        this.totalTrips = totalTrips;
        this.totalMUTaximeter = totalMUTaximeter;
        this.totalMUExtra = totalMUExtra;
        this.muFixedPrice = muFixedPrice;
        this.distShift = distShift;
        this.distOccupied = distOccupied;
        this.distStopped = distStopped;
        this.distEmpty = distEmpty;
        this.distErrorFree = distErrorFree;
        this.distErrorOccupied = distErrorOccupied;
        this.distErrorStopped = distErrorStopped;
        this.carIdString = carIdString;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getShiftNumber() {
        return shiftNumber;
    }

    public void setShiftNumber(int shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    /**
     * Nothing ties this to lastTripNumber; a first number above the last is stored as given.
     */
    public int getFistTripNumber() {
        return fistTripNumber;
    }

    public void setFistTripNumber(int fistTripNumber) {
        this.fistTripNumber = fistTripNumber;
    }

    public int getLastTripNumber() {
        return lastTripNumber;
    }

    public void setLastTripNumber(int lastTripNumber) {
        this.lastTripNumber = lastTripNumber;
    }

    /**
     * Start and end are set independently; no check that end comes after start.
     */
    public long getTimestampTripStart() {
        return timestampTripStart;
    }

    public void setTimestampTripStart(long timestampTripStart) {
        this.timestampTripStart = timestampTripStart;
    }

    public long getTimestampTripEnd() {
        return timestampTripEnd;
    }

    public void setTimestampTripEnd(long timestampTripEnd) {
        this.timestampTripEnd = timestampTripEnd;
    }

    public int getTotalDistTotal() {
        return totalDistTotal;
    }

    public void setTotalDistTotal(int totalDistTotal) {
        this.totalDistTotal = totalDistTotal;
    }

    public int getTotalDistTaximeter() {
        return totalDistTaximeter;
    }

    public void setTotalDistTaximeter(int totalDistTaximeter) {
        this.totalDistTaximeter = totalDistTaximeter;
    }

    public int getTotalTrips() {
        return totalTrips;
    }

    public void setTotalTrips(int totalTrips) {
        this.totalTrips = totalTrips;
    }

    public int getTotalMUTaximeter() {
        return totalMUTaximeter;
    }

    public void setTotalMUTaximeter(int totalMUTaximeter) {
        this.totalMUTaximeter = totalMUTaximeter;
    }

    public int getTotalMUExtra() {
        return totalMUExtra;
    }

    public void setTotalMUExtra(int totalMUExtra) {
        this.totalMUExtra = totalMUExtra;
    }

    public int getMuFixedPrice() {
        return muFixedPrice;
    }

    public void setMuFixedPrice(int muFixedPrice) {
        this.muFixedPrice = muFixedPrice;
    }

    public int getDistShift() {
        return distShift;
    }

    public void setDistShift(int distShift) {
        this.distShift = distShift;
    }

    public int getDistOccupied() {
        return distOccupied;
    }

    public void setDistOccupied(int distOccupied) {
        this.distOccupied = distOccupied;
    }

    public int getDistStopped() {
        return distStopped;
    }

    public void setDistStopped(int distStopped) {
        this.distStopped = distStopped;
    }

    public int getDistEmpty() {
        return distEmpty;
    }

    public void setDistEmpty(int distEmpty) {
        this.distEmpty = distEmpty;
    }

    public int getDistErrorFree() {
        return distErrorFree;
    }

    public void setDistErrorFree(int distErrorFree) {
        this.distErrorFree = distErrorFree;
    }

    public int getDistErrorOccupied() {
        return distErrorOccupied;
    }

    public void setDistErrorOccupied(int distErrorOccupied) {
        this.distErrorOccupied = distErrorOccupied;
    }

    public int getDistErrorStopped() {
        return distErrorStopped;
    }

    public void setDistErrorStopped(int distErrorStopped) {
        this.distErrorStopped = distErrorStopped;
    }

    public String getCarIdString() {
        return carIdString;
    }

    public void setCarIdString(String carIdString) {
        this.carIdString = carIdString;
    }
}
