/*
 * Receives the charge events and billing items that StateManager's notify methods pass on.
 */
package unnamed;

public interface ChargeListener
{
	void onCharge(int code, int value, String chargeText);

	void onBillingItem(BillingItem billingItem, PaymentType paymentType, long nValue1, long nValue2);
}
