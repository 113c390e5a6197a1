package unnamed;

/**
 * One trip's measurements plus its transfer status. Timestamps are long, while distances and times
 * are int, and no setter validates its value.
 */
public class TripRecord {
    /**
     * There is no setter, so a record built with the no-argument constructor keeps type 0 for
     * good.
     */
    private int recordType = 0;
    private long tsStart = 0;
    private int distTotal = 0;
    private int distStopped = 0;
    private int distEmpty = 0;
    private int timeStopped = 0;
    private long tsEnd = 0;
    private int flags = 0;
    /**
     * Defaults to false, so a new record counts as not yet transferred until setTransferred(true).
     */
    private boolean transferred = false;

    public TripRecord() {
    }

    public TripRecord(int recordType, long tsStart, int distTotal, int distStopped, int distEmpty, int timeStopped, long tsEnd, int flags, boolean transferred) {
        this.recordType = recordType;
        this.tsStart = tsStart;
        this.distTotal = distTotal;
        this.distStopped = distStopped;
        this.distEmpty = distEmpty;
        this.timeStopped = timeStopped;
        this.tsEnd = tsEnd;
        this.flags = flags;
        this.transferred = transferred;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setDistTotal(int distTotal) {
        this.distTotal = distTotal;
    }

    public void setTsStart(long tsStart) {
        this.tsStart = tsStart;
    }

    public void setTransferred(boolean transferred) {
        this.transferred = transferred;
    }

    public long getTsStart() {
        return tsStart;
    }

    public void setDistStopped(int distStopped) {
        this.distStopped = distStopped;
    }

    public void setTsEnd(long tsEnd) {
        this.tsEnd = tsEnd;
    }

    public int getDistTotal() {
        return distTotal;
    }

    public void setDistEmpty(int distEmpty) {
        this.distEmpty = distEmpty;
    }

    public int getDistStopped() {
        return distStopped;
    }

    public void setTimeStopped(int timeStopped) {
        this.timeStopped = timeStopped;
    }

    public int getDistEmpty() {
        return distEmpty;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getTimeStopped() {
        return timeStopped;
    }

    public long getTsEnd() {
        return tsEnd;
    }

    public int getFlags() {
        return flags;
    }

    public boolean isTransferred() {
        return transferred;
    }
}
