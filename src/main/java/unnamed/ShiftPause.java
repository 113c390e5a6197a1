/*
 * Plain holder for one pause within a shift: a row id, the number of the shift it belongs to, and
 * start and end times kept as longs.
 */
package unnamed;

/**
 * id has no setter, so it is fixed at construction; shiftNumber and both times stay mutable. Every
 * field defaults to zero.
 */
public class ShiftPause {
    private int id = 0;
    private int shiftNumber = 0;
    private long startTime = 0;
    private long endTime = 0;

    public ShiftPause() {
    }

    /**
     * Stores the values as given: nothing checks that endTime follows startTime or that
     * shiftNumber refers to a real shift.
     */
    public ShiftPause(int id, int shiftNumber, long startTime, long endTime) {
        this.id = id;
        this.shiftNumber = shiftNumber;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getId() {
        return id;
    }

    public void setShiftNumber(int shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getShiftNumber() {
        return shiftNumber;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
