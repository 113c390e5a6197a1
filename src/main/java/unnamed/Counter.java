/*
 * Holds a total count from the constructor, with checked and pending counts starting at zero.
 */
package unnamed;

/**
 * Person counter
 */
public class Counter
{
    private int total;
    private int checked;
    private int pending;

    public Counter(int total)
    {
        this.total = total;
        checked = 0;
        pending = 0;
    }
}
