/*
 * Bundles one Shift with a raw List of its entries so both travel as one value. The List has no
 * element type, so callers cast each item.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Pairs a Shift with its item list. The list is stored and returned as passed, so changes made
 * outside show through. The default has a null header and an empty list.
 */
public class ShiftWithPauses {
    private static final String TAG = ShiftWithPauses.class.getSimpleName();
    private Shift header = null;
    private List items = new ArrayList();

    public ShiftWithPauses() {
    }

    /**
     * Either argument may be null; a null list replaces the default empty one.
     */
    public ShiftWithPauses(Shift header, List items) {
        this.header = header;
        this.items = items;
    }

    public Shift getHeader() {
        return header;
    }

    public List getItems() {
        return items;
    }
}
