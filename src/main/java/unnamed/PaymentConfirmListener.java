package unnamed;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import dk.pelvovia.cobra.MainWithMenuActivity;

/**
 * Confirm handler for the payment dialog. It reads up to three input fields and sends one event,
 * chosen by the billing item type.
 */
public class PaymentConfirmListener implements DialogInterface.OnClickListener {

    final MainWithMenuActivity activity;
    final BillingItem type;

    public PaymentConfirmListener(MainWithMenuActivity a, BillingItem pt) {
        activity = a;
        type = pt;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        long amount = 0;
        long paid = 0;
        long accountNo = 0;
        boolean parsed = true;

        // A missing or empty field leaves its value at 0. Amounts take a comma as the decimal
        // separator, are scaled by getSetting22 and rounded to a whole unit. For example, "12,5"
        // with a factor of 100 gives 1250 and "0,29" gives 29. Text that is not a number, such as
        // a lone separator, is rejected: nothing is sent, but the reset below still runs.
        try {
            if (activity.getFirstInput() != null && activity.getFirstInput().length() > 0) {
                amount = Math.round(Double.valueOf(activity.getFirstInput().getText().toString().replace(",", ".")) * AppConfig.getInstance().getSetting22());
            }
            if (activity.getSecondInput() != null && activity.getSecondInput().length() > 0) {
                paid = Math.round(Double.valueOf(activity.getSecondInput().getText().toString().replace(",", ".")) * AppConfig.getInstance().getSetting22());
            }
            if (activity.getThirdInput() != null && activity.getThirdInput().length() > 0) {
                // The account number is parsed as a whole number, with no scaling.
                accountNo = Long.valueOf(activity.getThirdInput().getText().toString());
            }
        } catch (NumberFormatException e) {
            parsed = false;
        }

        // SPLIT and PAYMENT differ only in the last flag. A type not listed sends nothing, but the
        // reset below still runs.
        if (parsed) switch (type) {
            case SPLIT:
                StateManager.getInstance().sendEvent(amount, paid, activity.getPaymentType(), AppConfig.getInstance().getSetting18(), accountNo, true);
                break;
            case PAYMENT:
                StateManager.getInstance().sendEvent(amount, paid, activity.getPaymentType(), AppConfig.getInstance().getSetting18(), accountNo, false);
                break;
            case ACCOUNTNO:
                // A zero account number, including one from an empty field, is sent as an empty
                // string.
                StateManager.getInstance().sendEvent(3, AppConfig.getInstance().getSetting18(), accountNo != 0 ? String.valueOf(accountNo) : "");
                break;
            case TIPS:
                StateManager.getInstance().sendTips(amount);
                break;
            case FEE:
                StateManager.getInstance().sendExtra(amount);
                break;
            case PRICE:
                StateManager.getInstance().sendPrice(amount);
                break;
        }
        // The dialog state on the activity is cleared after every confirm, whatever the type, so
        // the next dialog starts empty.
        activity.setFirstInput(null);
        activity.setSecondInput(null);
        activity.setThirdInput(null);
        activity.setPositiveButton(null);
        activity.setPaymentType(PaymentType.UDEF);
    }

}
