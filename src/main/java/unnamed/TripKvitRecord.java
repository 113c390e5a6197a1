package unnamed;

/**
 * Plain mutable holder with no validation. Every field starts at 0. Fields without a setter can be
 * set only through the full constructor.
 */
public class TripKvitRecord {
    private int sequence;
    private int status;
    private int count;
    private int limit;
    private int code;
    private long timestamp;
    private int flags;
    private int mode;
    private int level;
    private int tripNumber;
    private int offset;
    private int width;
    private int timeTotal;
    private int size;

    /**
     * Java already zeroes these fields, so the explicit assignments only make the all-zero default
     * visible.
     */
    public TripKvitRecord() {
        this.sequence = 0;
        this.status = 0;
        this.count = 0;
        this.limit = 0;
        this.code = 0;
        this.timestamp = 0;
        this.flags = 0;
        this.mode = 0;
        this.level = 0;
        this.tripNumber = 0;
        this.offset = 0;
        this.width = 0;
        this.timeTotal = 0;
        this.size = 0;
    }

    /**
     * Arguments are positional, and thirteen of the fourteen are int, so swapping two of them
     * still compiles. Keep callers in the order sequence, status, count, limit, code, timestamp,
     * flags, mode, level, tripNumber, offset, width, timeTotal, size.
     */
    public TripKvitRecord(int sequence, int status, int count, int limit, int code,
                       long timestamp, int flags, int mode, int level, int tripNumber, int offset, int width, int timeTotal, int size) {
        this.sequence = sequence;
        this.status = status;
        this.count = count;
        this.limit = limit;
        this.code = code;
        this.timestamp = timestamp;
        this.flags = flags;
        this.mode = mode;
        this.level = level;
        this.tripNumber = tripNumber;
        this.offset = offset;
        this.width = width;
        this.timeTotal = timeTotal;
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getCode() {
        return code;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getFlags() {
        return flags;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getMode() {
        return mode;
    }

    public void setTripNumber(int tripNumber) {
        this.tripNumber = tripNumber;
    }

    public int getLevel() {
        return level;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getTripNumber() {
        return tripNumber;
    }

    public void setTimeTotal(int timeTotal) {
        this.timeTotal = timeTotal;
    }

    public int getOffset() {
        return offset;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public int getTimeTotal() {
        return timeTotal;
    }

    public int getSize() {
        return size;
    }
}
