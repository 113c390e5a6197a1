/*
 * Labels each billing value that ChargeListener.onBillingItem receives along with two long values.
 */
package unnamed;

public enum BillingItem {
    ACCOUNTNO,
    PAYMENT,
    SPLIT,
    FEE,
    TIPS,
    PRICE;
}
