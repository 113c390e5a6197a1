/*
 * Groups one TripKvitRecord header with two raw List fields, payments and persons. Because the
 * lists are raw, any element type compiles, and the full constructor stores whatever lists it is
 * given, including null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the given payment and person lists by reference. The no-argument form starts with a null
 * header and empty lists.
 */
public class TripBundle {
    private static final String TAG = TripBundle.class.getSimpleName();
    private TripKvitRecord header = null;
    private List payments = new ArrayList();
    private List persons = new ArrayList();

    public TripBundle() {
    }

    public TripBundle(TripKvitRecord header, List payments, List persons) {
        this.header = header;
        this.payments = payments;
        this.persons = persons;
    }
}
