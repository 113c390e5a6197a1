/*
 * Exercises the fragment-area pieces on a plain Application, except the last test, which boots
 * Cobra with MessageService bound. RecordingState is installed in StateManager so that clicks in
 * the action menus can be checked by the state event they fire. The persons adapter tests fill
 * items directly and drive the asynchronous filter by idling the main looper. The status fragment
 * is hosted in a bare FragmentActivity, and the home panel test starts MainWithMenuActivity
 * itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import dk.pelvovia.cobra.Cobra;
import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;
import dk.pelvovia.cobralib.message.MessageService;

/**
 * Fragment-area screens: the persons filter, the status strip's button bar and the action menus.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragScreensTest {

    /** A state that records the events the state machine hands it. */
    static class RecordingState extends AbstractDriverState {
        /**
         * Holds the handler names in call order, so a test can check both how many events fired
         * and which ones.
         */
        final List<String> events = new ArrayList<>();

        RecordingState(StateId id) {
            // The inherited state field is set directly, so the state manager and getTitle see the
            // chosen id.
            state = id;
        }

        @Override
        public String getTitle(Context context) {
            return state.name();
        }

        /**
         * Left empty so that entering the state does nothing that could add to or disturb the
         * recorded events.
         */
        @Override
        protected void onEnter(Context context) {
        }

        @Override
        protected void onTransition(Context context, AbstractDriverState previous_state) {
        }

        @Override
        protected void onStart(Context context) {
            events.add("start");
        }

        @Override
        protected void onLogin(Context context) {
            events.add("login");
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppConfig.init(context);
        // The action menus act on StateManager's current state, so it is initialised before each
        // test.
        StateManager.initialize(context);
    }

    private RecordingState enter(StateId id) {
        RecordingState state = new RecordingState(id);
        StateManager.getInstance().changeState(state);
        return state;
    }

    private View buttonsMenu() {
        // Inflation goes through a Day-themed context so the theme attributes in the buttons menu
        // layout resolve.
        Context themed = new android.view.ContextThemeWrapper(context, R.style.Day);
        return LayoutInflater.from(themed).inflate(R.layout.buttonsmenu, null, false);
    }

    /**
     * A time of 0 means the step has not happened: (1000, 0) is the only checked-in person, and
     * (1000, 2000) is already checked out.
     */
    private static AssignmentPersonStatus person(long checkIn, long checkOut) {
        AssignmentPersonStatus status = new AssignmentPersonStatus(new AssignmentPerson());
        status.setCheckInTime(checkIn);
        status.setCheckOutTime(checkOut);
        return status;
    }

    @Test
    public void personFilterShowsOnlyMatchingPersonsAndNotifies() throws Exception {
        PersonsAdapter adapter = new FilteredPersonsAdapter(null, context);
        AssignmentPersonStatus checkedIn = person(1000L, 0L);
        adapter.items.add(person(0L, 0L));
        adapter.items.add(checkedIn);
        adapter.items.add(person(1000L, 2000L));
        // Each filter run must notify the observer exactly once, whether the result is one row,
        // none or all three.
        final int[] changes = {0};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes[0]++;
            }
        });

        filter(adapter, PersonState.CheckedIn.name());
        assertEquals(1, adapter.getItemCount());
        assertSame(checkedIn, adapter.visibleItems.get(0));
        assertEquals(1, changes[0]);

        // A name that is no PersonState shows nothing; an empty one shows everybody.
        filter(adapter, "Nobody");
        assertEquals(0, adapter.getItemCount());
        filter(adapter, "");
        assertEquals(3, adapter.getItemCount());
        assertEquals(3, changes[0]);
    }

    @Test
    public void personRowReboundToAPersonWithoutProgressShowsNoTime() {
        PersonsAdapter adapter = new FilteredPersonsAdapter(null, context);
        adapter.items.add(person(0L, 0L));
        adapter.items.add(person(0L, 0L));
        // Only the first person has progress set; binding that row and then rebinding it to the
        // second must clear the time text rather than leave the old one.
        adapter.items.get(0).setProgress(3);
        PersonViewHolder row = adapter.createHolder(new FrameLayout(new android.view.ContextThemeWrapper(context, R.style.Day)), 0);
        adapter.bindItem(row, 0);
        assertTrue(row.timeText.length() > 0);
        adapter.bindItem(row, 1);
        assertEquals("", row.timeText.getText().toString());
    }

    private static void filter(PersonsAdapter adapter, String constraint) throws InterruptedException {
        final boolean[] done = {false};
        // The filter publishes its results on the main looper, and the completion callback marks
        // the run done.
        adapter.getFilter().filter(constraint, count -> done[0] = true);
        // The loop polls up to 500 times at 5 ms, about 2.5 s, idling the looper each time so the
        // posted results are applied.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("filter did not finish", done[0]);
    }

    @Test
    public void statusFragmentShowsAndClearsTheHandedButtonBar() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before create so the fragment's layout inflates with the Day theme.
        controller.get().setTheme(R.style.Day);
        FragmentActivity activity = controller.create().start().get();
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        StatusFragment fragment = new StatusFragment();
        // commitNow builds the fragment's view at once, so onViewReady and getView can be used
        // right away.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();

        View bar = new Button(activity);
        // The handed view is placed inside the status footer; handing null afterwards must empty
        // the footer.
        fragment.onViewReady(bar);
        ViewGroup footer = (ViewGroup) fragment.getView().findViewById(R.id.status_footer_content);
        assertSame(footer, bar.getParent());

        fragment.onViewReady(null);
        assertEquals(0, footer.getChildCount());
    }

    @Test
    public void defaultMenuStopButtonIsLabelledAndStartsTheStateEvent() {
        RecordingState free = enter(StateId.FREE);
        View menu = buttonsMenu();
        // refresh labels the buttons for the current state; clicking stop must fire a single start
        // event on that state.
        new DefaultActionMenu(context, null, menu, true).refresh();

        Button stop = (Button) menu.findViewById(R.id.button0);
        assertEquals(context.getString(R.string.btn_stop), stop.getText().toString());
        stop.performClick();
        assertEquals(1, free.events.size());
        assertEquals("start", free.events.get(0));
    }

    @Test
    public void offDutyMenuOnDutyButtonIsLabelledAndLogsIn() {
        RecordingState offDuty = enter(StateId.OFFDUTY);
        View menu = buttonsMenu();
        new OffDutyActionMenu(context, null, menu, true).refresh();

        Button onDuty = (Button) menu.findViewById(R.id.button0);
        assertEquals(context.getString(R.string.btn_onduty), onDuty.getText().toString());
        onDuty.performClick();
        assertEquals(1, offDuty.events.size());
        assertEquals("login", offDuty.events.get(0));
    }

    @Test
    public void meterMenuListPersonsButtonOpensTheSecondRow() {
        enter(StateId.FREE);
        View menu = buttonsMenu();
        // The second button row stays hidden until the list persons button is clicked.
        new StateMenuDialog(context, null, menu, true).refresh();

        Button listPersons = (Button) menu.findViewById(R.id.button3);
        assertEquals(context.getString(R.string.list_persons), listPersons.getText().toString());
        View row2 = menu.findViewById(R.id.buttombuttonsrow2);
        assertEquals(View.GONE, row2.getVisibility());
        listPersons.performClick();
        assertEquals(View.VISIBLE, row2.getVisibility());
    }

    @Test
    @Config(application = Cobra.class)
    public void homePanelToggleMovesTheTappedPanelLeft() {
        Application app = RuntimeEnvironment.getApplication();
        // A sticky battery intent exists before launch, so any receiver registered for it at
        // start-up receives a value straight away.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        MessageService service = Robolectric.setupService(MessageService.class);
        // Binding to MessageService returns this service's own binder instead of starting a real
        // one.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MessageService.class),
                service.onBind(new Intent()));
        MainWithMenuActivity activity = Robolectric.buildActivity(MainWithMenuActivity.class).setup().get();
        // Idling runs the fragment work posted during setup, so the home panels exist before they
        // are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        PanelFragment left = (PanelFragment) home.getChildFragmentManager().findFragmentById(R.id.homeLeftPanel);
        PanelFragment rightTop = (PanelFragment) home.getChildFragmentManager().findFragmentById(R.id.homeRightTopPanel);
        assertEquals(PanelMode.TRIPINFO, left.getMode());
        assertEquals(PanelMode.MESSAGES, rightTop.getMode());

        // Toggling the right-top panel swaps its mode with the left panel's, and the left panel
        // then hosts a MessagesFragment.
        rightTop.getView().findViewById(R.id.btn_panel_toggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PanelMode.MESSAGES, left.getMode());
        assertEquals(PanelMode.TRIPINFO, rightTop.getMode());
        assertTrue(left.findChildFragment() instanceof MessagesFragment);
    }
}
