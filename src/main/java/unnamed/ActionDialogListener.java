/*
 * Turns the values typed into the activity's billing dialog into one state-manager call, chosen by
 * the BillingItem given at construction. onClick reads up to three input fields and sends nothing
 * if any of them fails to parse. In every case it then clears the activity's dialog fields and
 * resets the payment selection to UDEF, so it must run while those fields are still set.
 */
package unnamed;

import android.content.DialogInterface;

import dk.pelvovia.cobra.MainSwipeActivity;

public class ActionDialogListener implements DialogInterface.OnClickListener {
    final MainSwipeActivity activity;
    final BillingItem action;
    public ActionDialogListener(MainSwipeActivity activity, BillingItem action) {
        this.activity = activity;
        this.action = action;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Fields that are missing or empty leave their value at 0, and that 0 is sent as is.
        double amount = 0;
        double secondAmount = 0;
        long accountNo = 0;
        // Stays true unless one field throws, and a failure in any field discards all three
        // values: a valid amount with account text "12a" sends nothing, and "1.234,5" becomes
        // "1.234.5", which also throws.
        boolean parsed = true;
        try {
            // entered amounts use a decimal comma and are scaled by the configured factor
            if( MainSwipeActivity.getAmountInput(activity) != null && MainSwipeActivity.getAmountInput(activity).length() > 0 ) {
                // The scaled value is rounded to a whole unit. With a factor of 100, "12,5" gives
                // 1250 and "0,29" gives 29.
                amount = Math.round(Double.valueOf(MainSwipeActivity.getAmountInput(activity).getText().toString().replace(",", "."))
                        * AppSettings.getInstance().getAmountFactor());
            }
            if ( MainSwipeActivity.getSecondAmountInput(activity) != null && MainSwipeActivity.getSecondAmountInput(activity).length() > 0) {
                secondAmount = Math.round(Double.valueOf(MainSwipeActivity.getSecondAmountInput(activity).getText().toString().replace(",","."))
                        * AppSettings.getInstance().getAmountFactor());
            }
            // Only an integer is accepted here; a decimal or a value beyond the long range throws
            // NumberFormatException and is handled by the catch below.
            if ( MainSwipeActivity.getAccountNoInput(activity) != null && MainSwipeActivity.getAccountNoInput(activity).length() > 0 ) {
                accountNo = Long.valueOf(MainSwipeActivity.getAccountNoInput(activity).getText().toString());
            }
        } catch (NumberFormatException e) {
            // Text that is no number, such as a lone separator, is rejected: nothing is sent, and
            // the fields are still cleared below.
            parsed = false;
        }
        if (parsed) switch( action ) {
            // PAYMENT and SPLIT make the same call and differ only in the last flag, which is
            // false here and true for SPLIT.
            case PAYMENT:
                StateManager.getInstance().sendEvent((long)amount, (long)secondAmount,
                        MainSwipeActivity.getPaymentSelection(activity), AppSettings.getInstance().getPaymentProfile(),
                        accountNo, false);
                break;
            case SPLIT:
                StateManager.getInstance().sendEvent((long)amount, (long)secondAmount,
                        MainSwipeActivity.getPaymentSelection(activity), AppSettings.getInstance().getPaymentProfile(),
                        accountNo, true);
                break;
            case FEE:
                StateManager.getInstance().sendExtra((long)amount);
                break;
            case TIPS:
                StateManager.getInstance().sendTips((long)amount);
                break;
            case PRICE:
                StateManager.getInstance().sendPrice((long)amount);
                break;
            case ACCOUNTNO:
                // An account number of 0, whether typed or left at the default, is sent as an
                // empty string.
                StateManager.getInstance().sendEvent(
                        3,
                        AppSettings.getInstance().getPaymentProfile(),
                        accountNo==0 ? "" : String.valueOf(accountNo));
                break;
            default:
                break;
        }
        MainSwipeActivity.setAmountInput(activity, null);
        MainSwipeActivity.setSecondAmountInput(activity, null);
        MainSwipeActivity.setAccountNoInput(activity, null);
        MainSwipeActivity.setOkButton(activity, null);
        MainSwipeActivity.setPaymentSelection(activity, PaymentType.UDEF);
    }

}
