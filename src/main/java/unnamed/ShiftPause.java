package unnamed;

/**
 * kind has no setter, so it is fixed at construction; count and both times stay mutable. Every
 * field defaults to zero.
 */
public class ShiftPause {
    private int kind = 0;
    private int count = 0;
    private long startTime = 0;
    private long endTime = 0;

    public ShiftPause() {
    }

    public ShiftPause(int kind, int count, long startTime, long endTime) {
        this.kind = kind;
        this.count = count;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public int getKind() {
        return kind;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getCount() {
        return count;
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
