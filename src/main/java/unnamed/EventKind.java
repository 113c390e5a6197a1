/*
 * Taximeter event kinds; each name is also the Bundle key for its value.
 */
package unnamed;

public enum EventKind {
	PRICE, DISTANCE, RATE, SHIFTDATA, PAID, FEE, TIPS;
}
