/*
 * Menu section constants, with no fields or behavior beyond their names and declaration order.
 */
package unnamed;

public enum MenuSection {
    /** Trip information. */
    TripInfo,
    /** District info. */
    District,
    /** Navigation. */
    Navigation,
    Shift,
    Message,
}
