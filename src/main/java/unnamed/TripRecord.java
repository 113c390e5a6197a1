/*
 * Holds one record's values, set all at once by the nine-argument constructor or one at a time by
 * setters, and read back through a getter per field; nothing here reads or writes the database.
 */
package unnamed;

/**
 * One row of the record table plus its transfer status. Timestamps are long, while the other numbers
 * are int, and no setter validates its value.
 */
public class TripRecord {
    /**
     * There is no setter, so a record built with the no-argument constructor keeps id 0 for
     * good.
     */
    private int id = 0;
    /**
     * The table column is declared int, but SQLite stores integers up to 64 bits, so a long value
     * fits there.
     */
    private long tsStart = 0;
    private int recordType = 0;
    private int recordNumber = 0;
    private int recordSubType = 0;
    private int recordVersion = 0;
    private long tsEnd = 0;
    private int flags = 0;
    /**
     * Stored in the record table as a nullable int; here it has no null form and defaults to
     * false.
     */
    private boolean transferred = false;

    /**
     * Leaves every number at 0 and transferred false, so the table's nullable recordVersion, tsEnd
     * and flags read as 0 rather than null.
     */
    public TripRecord() {
    }

    /**
     * Parameters follow the record table's column order, from id first to transferred last.
     */
    public TripRecord(int id, long tsStart, int recordType, int recordNumber, int recordSubType, int recordVersion, long tsEnd, int flags, boolean transferred) {
        this.id = id;
        this.tsStart = tsStart;
        this.recordType = recordType;
        this.recordNumber = recordNumber;
        this.recordSubType = recordSubType;
        this.recordVersion = recordVersion;
        this.tsEnd = tsEnd;
        this.flags = flags;
        this.transferred = transferred;
    }

    public int getId() {
        return id;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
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

    public void setRecordNumber(int recordNumber) {
        this.recordNumber = recordNumber;
    }

    public void setTsEnd(long tsEnd) {
        this.tsEnd = tsEnd;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordSubType(int recordSubType) {
        this.recordSubType = recordSubType;
    }

    public int getRecordNumber() {
        return recordNumber;
    }

    public void setRecordVersion(int recordVersion) {
        this.recordVersion = recordVersion;
    }

    public int getRecordSubType() {
        return recordSubType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getRecordVersion() {
        return recordVersion;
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
