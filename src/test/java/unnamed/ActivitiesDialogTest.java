/*
 * Exercises the dialogs that the two main activities raise. Each test starts an activity under
 * Robolectric, puts a RecordingState into the state machine and calls the activity's callbacks
 * directly. Each dialog is taken as the latest alert dialog, filled through type and confirmed.
 * type idles the main looper, so text watchers and focus moves have run before the next assertion.
 * The recorder's event list then shows what reached the state machine. start keeps the controller,
 * so closeActivity, run after each test and also mid-test before switching activity, can pause,
 * stop and destroy it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.MainSwipeActivity;
import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;

/**
 * The main activities' dialogs, as the state machine raises them: the three-number dialog, the
 * assignment offer and the billing amount dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesDialogTest {

    /** Stands in for the occupied driver state and records what the dialogs send to it. */
    static class RecordingState extends AbstractDriverState {
        /**
         * One line per callback in call order, so a test compares the whole list's toString with
         * the expected sequence; an empty list means nothing was sent.
         */
        final List<String> events = new ArrayList<>();

        RecordingState() {
            // Reports itself as OCCUPIED through the inherited state field; onEnter and
            // onTransition are empty, so entering this state runs no code of its own.
            state = StateId.OCCUPIED;
        }

        @Override
        public String getTitle(Context context) {
            return "recording";
        }

        @Override
        protected void onEnter(Context context) {
        }

        @Override
        protected void onTransition(Context context, AbstractDriverState previous) {
        }

        @Override
        protected void onSendMessage(Context context, int number, int customer, int duration) {
            // Logs the three numbers exactly as the dialog passed them, so the -1 in the expected
            // "times 12 3 -1" comes through unchanged.
            events.add("times " + number + " " + customer + " " + duration);
        }

        @Override
        protected void onPrice(Context context, long amount) {
            // The amount arrives already scaled, so "12,5" with a factor of 100 is logged as
            // "price 1250".
            events.add("price " + amount);
        }

        @Override
        protected void onMeterAmount(Context context, long amount, long paid, PaymentType type, int profile, long accountNo, boolean split) {
            // The profile is left out of the line; the manual account test expects amount 9950,
            // paid 0, type MANUAL_ACCOUNT, account 42 and split false.
            events.add("payment " + amount + " " + paid + " " + type + " " + accountNo + " " + split);
        }

        @Override
        protected void onAssignmentResult(Context context, Assignment trip, int result, boolean option) {
            // Logs the route text and the result code, so the timeout test can expect result -2
            // once the offer closes by itself.
            events.add("assignment " + trip.getRoute().getText() + " " + result);
        }
    }

    /** The bound services as the app host gives them, and the sticky battery status a device always holds. */
    @Before
    public void deviceAndServices() {
        // The instance is discarded; only what its constructor sets up is needed.
        new AppDriver();
        // Sticky, so a later registration for this action gets the intent back at once; level 80
        // of scale 100 reads as 80 percent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /**
     * Set by start and used by closeActivity and by the status bar test to pause and resume; null
     * until a test starts an activity.
     */
    private ActivityController<? extends Activity> controller;

    private <T extends Activity> T start(Class<T> activityClass) {
        // setup runs create, start, postCreate, resume and visible, so the activity is fully
        // resumed before the test calls its callbacks.
        ActivityController<T> started = Robolectric.buildActivity(activityClass).setup();
        controller = started;
        return started.get();
    }

    /** The state machine is a process-wide singleton: the activity must leave it as onPause does. */
    @After
    public void closeActivity() {
        // Runs the lifecycle down in order, so the activity's onPause detaches it from the state
        // machine before the next activity or test starts.
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void type(EditText field, String text) {
        // Focus goes to the field before the text changes, as it would when typing, so the focus
        // checks in the two-digit test start from this field.
        field.requestFocus();
        field.setText(text);
        // Runs what the text change posted to the main looper, such as enabling OK, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private static void confirm(AlertDialog dialog) {
        // Clicks OK as a user would rather than dismissing, so the dialog's positive handler runs
        // and sends to the state.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Asks for a price once per text, types it into the dialog's amount field and confirms it. */
    private static void priceEach(ChargeListener screen, int field, String... texts) {
        for (String text : texts) {
            // A fresh PRICE request for each text, so every confirmation runs against a new
            // dialog.
            screen.onBillingItem(BillingItem.PRICE, PaymentType.UDEF, 0, 0);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            type((EditText) dialog.findViewById(field), text);
            // Even a lone "," enables OK; what is sent for it is checked through the caller's
            // event list.
            assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
            confirm(dialog);
        }
    }

    @Test
    public void threeNumberDialogMovesFocusAfterTwoDigits() {
        MainSwipeActivity activity = start(MainSwipeActivity.class);
        // With no state set by this test, onTick raises the three-number dialog with separate
        // hours, minutes and seconds fields.
        activity.onTick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText hours = (EditText) dialog.findViewById(R.id.text_hours);
        EditText minutes = (EditText) dialog.findViewById(R.id.text_minutes);
        EditText seconds = (EditText) dialog.findViewById(R.id.text_seconds);
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ok.isEnabled());

        // Two digits fill the first field: focus moves on to minutes and OK becomes enabled.
        type(hours, "12");
        assertTrue(minutes.hasFocus());
        assertTrue(ok.isEnabled());
        // One digit is not enough to move on; "34" then moves focus to seconds.
        type(minutes, "3");
        assertTrue(minutes.hasFocus());
        type(minutes, "34");
        assertTrue(seconds.hasFocus());
    }

    @Test
    public void threeNumberDialogsSendNothingForTextThatIsNoInt() {
        MainSwipeActivity swipe = start(MainSwipeActivity.class);
        RecordingState state = new RecordingState();
        // Set after start, so the dialog's result reaches the recorder rather than the state left
        // by the activity's start.
        StateManager.getInstance().changeState(state);
        swipe.onTick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        type((EditText) dialog.findViewById(R.id.text_hours), "12");
        // Eleven digits exceed the int range, so this first confirm sends nothing.
        type((EditText) dialog.findViewById(R.id.text_seconds), "99999999999");
        confirm(dialog);
        // Closes the swipe activity before the menu activity starts, so only one activity is
        // attached to the singleton state machine.
        closeActivity();

        MainWithMenuActivity menu = start(MainWithMenuActivity.class);
        StateManager.getInstance().changeState(state);
        menu.onTick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        type((EditText) dialog.findViewById(R.id.edit_hrt_1), "12");
        // "ab" is no int, so the first menu dialog also sends nothing.
        type((EditText) dialog.findViewById(R.id.edit_hrt_2), "ab");
        confirm(dialog);
        menu.onTick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        type((EditText) dialog.findViewById(R.id.edit_hrt_1), "12");
        type((EditText) dialog.findViewById(R.id.edit_hrt_2), "3");
        confirm(dialog);
        // Only the last dialog reached the state; its untyped third field arrives as -1.
        assertEquals("[times 12 3 -1]", state.events.toString());
    }

    @Test
    public void unansweredAssignmentOfferAnswersItselfAfterTheTimeout() {
        start(MainWithMenuActivity.class);
        RecordingState state = new RecordingState();
        StateManager.getInstance().changeState(state);
        TripData route = new TripData();
        route.setText("Main St 1");
        route.setShowInfo(true);
        route.setTimeoutAutoNo(30);
        // The offer reaches the resumed activity through the state manager's person listeners, and
        // that is what opens the dialog.
        StateManager.getInstance().notifyPersonListeners(new Assignment(route, null, null, null));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Main St 1", shadowOf(dialog).getMessage().toString());

        // Virtual looper time: after 29 of the 30 seconds the offer is still showing.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertTrue(dialog.isShowing());
        // The 30th second closes the offer and sends result -2 to the state.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals("[assignment Main St 1 -2]", state.events.toString());
    }

    @Test
    public void manualAccountPaymentNeedsTheAccountNumber() {
        // The manual-account option is set before the activity starts, so the payment dialog is
        // built with it.
        Config.getInstance(RuntimeEnvironment.getApplication()).setConfig(new ConfigEntry(147, 0, "int", "1", 1, "Manual account", "default", 0));
        MainSwipeActivity activity = start(MainSwipeActivity.class);
        RecordingState state = new RecordingState();
        StateManager.getInstance().changeState(state);

        activity.onBillingItem(BillingItem.PAYMENT, PaymentType.UDEF, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.twoField_txtAmount);
        EditText account = (EditText) dialog.findViewById(R.id.twoField_thirdAmount);
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // Choosing this radio button shows the account number field.
        dialog.findViewById(R.id.rdoClientname).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(account.isShown());

        type(amount, "99.5");
        // An amount alone is not enough while the account field is showing and empty.
        assertFalse(ok.isEnabled());
        type(account, "0042");
        assertTrue(ok.isEnabled());
        ok.performClick();
        ShadowLooper.idleMainLooper();
        // With factor 100, 99.5 is sent as 9950, and "0042" is sent as account 42, with paid 0 and
        // no split.
        assertEquals("[payment 9950 0 MANUAL_ACCOUNT 42 false]", state.events.toString());
    }

    @Test
    public void priceDialogNeedsAnAmountAndSendsItScaledByTheAmountFactor() {
        MainWithMenuActivity activity = start(MainWithMenuActivity.class);
        RecordingState state = new RecordingState();
        StateManager.getInstance().changeState(state);

        activity.onBillingItem(BillingItem.PRICE, PaymentType.UDEF, 0, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText amount = (EditText) dialog.findViewById(R.id.input1);
        Button ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ok.isEnabled());

        type(amount, "12.5");
        // The typed "." is shown as ",", so the field holds a comma as its decimal separator.
        assertEquals("12,5", amount.getText().toString());
        assertTrue(ok.isEnabled());
        // Clearing the field disables OK again.
        type(amount, "");
        assertFalse(ok.isEnabled());

        type(amount, "12,5");
        ok.performClick();
        ShadowLooper.idleMainLooper();
        // config 22 defaults to 100: 12,5 is sent as 1250
        assertEquals("[price 1250]", state.events.toString());
    }

    @Test
    public void amountDialogsRoundTheAmountAndSendNothingForALoneSeparator() {
        MainWithMenuActivity menu = start(MainWithMenuActivity.class);
        RecordingState state = new RecordingState();
        StateManager.getInstance().changeState(state);
        priceEach(menu, R.id.input1, ",", "0,29");
        closeActivity();

        MainSwipeActivity swipe = start(MainSwipeActivity.class);
        StateManager.getInstance().changeState(state);
        priceEach(swipe, R.id.twoField_txtAmount, ",", "0,29");
        // In both activities the lone separator sent nothing, and 0,29 at factor 100 arrived as
        // 29.
        assertEquals("[price 29, price 29]", state.events.toString());
    }

    @Test
    public void paymentDialogsStartWithTheAmountDue() {
        MainWithMenuActivity menu = start(MainWithMenuActivity.class);
        // The last argument, 2000, is shown as "20.00" in both activities' amount fields.
        menu.onBillingItem(BillingItem.PAYMENT, PaymentType.UDEF, 0, 2000);
        assertEquals("20.00", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.input1)).getText().toString());
        closeActivity();

        MainSwipeActivity swipe = start(MainSwipeActivity.class);
        swipe.onBillingItem(BillingItem.PAYMENT, PaymentType.UDEF, 0, 2000);
        assertEquals("20.00", ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.twoField_txtAmount)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    public void dialogTextKeepsItsPixelSizeOnADenseScreen() {
        MainWithMenuActivity menu = start(MainWithMenuActivity.class);
        menu.onNotify("Title", "Text", AnswerType.OK);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // getDimension returns pixels already scaled for xhdpi, so the text sizes must match it to
        // within 0.01.
        float size = menu.getResources().getDimension(R.dimen.message_text);
        assertEquals(size, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getTextSize(), 0.01);
        assertEquals(size, ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getTextSize(), 0.01);
        closeActivity();

        MainSwipeActivity swipe = start(MainSwipeActivity.class);
        swipe.onTick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The swipe activity's dialog button takes its size from a different dimension than the
        // menu activity's.
        size = swipe.getResources().getDimension(R.dimen.font_size_buttons);
        assertEquals(size, dialog.getButton(AlertDialog.BUTTON_POSITIVE).getTextSize(), 0.01);
    }

    @Test
    public void statusBarDropsItsMeterHandlersWhilePaused() {
        // The factory is reset after the config change, so getTaximeter builds a fresh meter under
        // it; the last two lines undo both, since config and factory outlive the test.
        Config.getInstance(RuntimeEnvironment.getApplication()).setConfig(new ConfigEntry(12, 0, "int", "2", 1, "Data source", "default", 0));
        TaximeterFactory.reset();
        start(MainWithMenuActivity.class);
        StateManager.getInstance().changeState(new RecordingState());
        // Holds the meter's live PRICE handler list, so the later counts see the adds and removals
        // made by pause and resume.
        java.util.List<?> handlers = (java.util.List<?>) ((BaseTaximeter) TaximeterFactory.getTaximeter(null)).handlers.get(EventKind.PRICE);
        assertEquals(1, handlers.stream().filter(h -> h instanceof TariffEventListener).count());
        // Pausing removes the tariff listener, and resuming adds exactly one back rather than a
        // duplicate.
        controller.pause();
        assertEquals(0, handlers.stream().filter(h -> h instanceof TariffEventListener).count());
        controller.resume();
        assertEquals(1, handlers.stream().filter(h -> h instanceof TariffEventListener).count());
        Config.getInstance(RuntimeEnvironment.getApplication()).setConfig(new ConfigEntry(12, 0, "int", "0", 1, "Data source", "default", 0));
        TaximeterFactory.reset();
    }
}
