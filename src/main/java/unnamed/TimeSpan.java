/*
 * Mutable holder of a start and an end as longs, both 0 until set through the two-argument
 * constructor or the setters; no method checks that end is at or after start.
 */
package unnamed;

public class TimeSpan {
    private static final String TAG = TimeSpan.class.getSimpleName();
    private long start = 0;
    private long end = 0;

    public TimeSpan() {
    }

    public TimeSpan(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }
}
