/*
 * Checks DistrictManager against a dist.json of two side-by-side districts and a square inside the
 * second. A proxy CentralClient records each register request, and the driver is forced into
 * FreeState. Each test feeds GPS locations through GpsTracker and runs the main looper for one
 * poll, then reads the current district and the recorded requests; some also open the District
 * screen in a bare FragmentActivity. setUp writes the file and installs the proxy and state
 * through reflection. tearDown puts the previous state back and resets CentralLocator, because
 * these singletons outlive a test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.location.Location;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import dk.pelvovia.cobra.R;

/**
 * Districts: automatic detection from GPS fixes (point in polygon), the register requests that
 * go through MSMGateway and the free state to the central, squares, and no layout at all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NavDistrictTest {
	// Two neighbouring districts (central numbers 11 and 12) and a square (13) inside the second.
	private static final String DIST_JSON = "{layout: 4, version: 2, name: 'Town', districts: ["
			+ "{number: 1, extNumber: 11, name: 'West', coords: [{lat: 55.0, long: 12.0}, {lat: 55.0, long: 12.1}, {lat: 55.1, long: 12.1}, {lat: 55.1, long: 12.0}]},"
			+ "{number: 2, extNumber: 12, name: 'East', coords: [{lat: 55.0, long: 12.1}, {lat: 55.0, long: 12.2}, {lat: 55.1, long: 12.2}, {lat: 55.1, long: 12.1}]},"
			+ "{number: 3, extNumber: 13, name: 'Rank', square: true, coords: [{lat: 55.04, long: 12.14}, {lat: 55.04, long: 12.16}, {lat: 55.06, long: 12.16}, {lat: 55.06, long: 12.14}]}]}";

	/**
	 * Filled by the proxy in call order, so the last entry is the latest request.
	 */
	private final List<DistrictRequest> sent = new ArrayList<DistrictRequest>();
	private DistrictManager manager;
	/**
	 * StateManager's private currentState field, reached by reflection; the value found there is
	 * kept and put back in tearDown.
	 */
	private Field state;
	private Object previousState;

	@Before
	public void setUp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppConfig.init(app);
		AppSession.init(app, 0);
		StateManager.initialize(app);
		// Storage is reported mounted before StoragePaths.getEnsuredDir() is asked for the folder
		// that dist.json goes in.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		FileWriter writer = new FileWriter(new File(StoragePaths.getEnsuredDir(), "dist.json"));
		writer.write(DIST_JSON);
		writer.close();

		// The central records the register requests; the driver is free, the state that passes
		// them on.
		CentralClient central = (CentralClient) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { CentralClient.class }, (proxy, method, args) -> {
					// Only sendDistRegister is recorded; every other call does nothing.
					if (method.getName().equals("sendDistRegister"))
						sent.add((DistrictRequest) args[0]);
					// Boolean methods answer false, int methods 0, and all others null.
					return method.getReturnType() == boolean.class ? Boolean.FALSE
							: method.getReturnType() == int.class ? 0 : null;
				});
		// Replaces CentralLocator's static central field, so the manager's requests reach the
		// proxy.
		setStatic(CentralLocator.class, "central", central);
		state = StateManager.class.getDeclaredField("currentState");
		state.setAccessible(true);
		previousState = state.get(StateManager.getInstance());
		// Set straight into the field rather than through a state change.
		state.set(StateManager.getInstance(), FreeState.getInstance());

		manager = DistrictManager.getInstance();
		// reload() reports true when dist.json was read.
		assertTrue(manager.reload());
	}

	@After
	public void tearDown() throws Exception {
		state.set(StateManager.getInstance(), previousState);
		CentralLocator.reset();
	}

	private static void setStatic(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		// The target is null because the field is static.
		field.set(null, value);
	}

	/** A fix as the GPS delivers it, then one run of the 2 s location poller. */
	private void driveTo(double latitude, double longitude) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		GpsTracker.getInstance().onLocationChanged(location);
		// Advancing the main looper by 2 s runs the location poller once; only after that does the
		// current district reflect the new position.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/** The District screen as the main activities host it, resumed. */
	private DistrictFragment openScreen() {
		ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
		// The theme is set before create, so the fragment's views inflate with the Day style.
		controller.get().setTheme(R.style.Day);
		FragmentActivity activity = controller.create().start().resume().get();
		FrameLayout root = new FrameLayout(activity);
		root.setId(View.generateViewId());
		activity.setContentView(root);
		DistrictFragment fragment = new DistrictFragment();
		// commitNow attaches the fragment at once, so getView() works on the returned fragment.
		activity.getSupportFragmentManager().beginTransaction().add(root.getId(), fragment).commitNow();
		return fragment;
	}

	private DistrictRequest lastSent() {
		// Throws IndexOutOfBoundsException when nothing was sent.
		return sent.get(sent.size() - 1);
	}

	@Test
	public void fixInsideADistrictRegistersItAutomatically() {
		// Inside East, and inside the square too: squares are never picked automatically.
		driveTo(55.05, 12.15);
		// getNumber() gives the central number: East's extNumber 12, not its number 2.
		assertEquals(12, manager.getCurrentDistrict().getNumber());
		// Exactly one request is sent, even though the point also lies in the square.
		assertEquals(1, sent.size());
		assertEquals(12, lastSent().getDistrictNumber());
		assertEquals(DistrictRequestType.CHANGE, lastSent().getType());
		assertEquals(SelectionMode.AUTOMATIC, lastSent().getMode());

		// A point on West's outer border counts as inside West.
		driveTo(55.05, 12.0);
		// Longitude 12.0 is West's western edge.
		assertEquals(11, manager.getCurrentDistrict().getNumber());
		assertEquals(11, lastSent().getDistrictNumber());

		// Outside every district the last one stays and nothing is sent.
		driveTo(56.0, 13.0);
		assertEquals(11, manager.getCurrentDistrict().getNumber());
		// Still only the two requests from the first two positions.
		assertEquals(2, sent.size());
	}

	@Test
	public void squareIsRegisteredManuallyAndUnregisteredBackToAutomatic() {
		driveTo(55.05, 12.15);
		// Of the three entries, only Rank is a square.
		assertEquals(1, manager.getDistricts(DistrictListFilter.DIST_FILTER_SQUARES).size());

		// selectSquare takes the central number 13 and accepts it because 55.05, 12.15 lies within
		// the square's 55.04–55.06 and 12.14–12.16.
		assertTrue(manager.selectSquare(13));
		assertEquals(13, manager.getCurrentDistrict().getNumber());
		assertEquals(13, lastSent().getDistrictNumber());
		assertEquals(SelectionMode.MANUAL, lastSent().getMode());

		// On the District screen the first button now unregisters the square.
		Button button0 = (Button) openScreen().getView().findViewById(IdRes.button0);
		assertEquals("Unregister", button0.getText().toString());
		button0.performClick();
		// Unregistering falls back to the district at the current position, East, and sends it as
		// an automatic request.
		assertEquals(12, manager.getCurrentDistrict().getNumber());
		assertEquals("Register", button0.getText().toString());
		assertEquals(12, lastSent().getDistrictNumber());
		assertEquals(SelectionMode.AUTOMATIC, lastSent().getMode());

		// A square the car is not in, and a district that is no square, are refused.
		driveTo(55.05, 12.11);
		// 12.11 is in East but west of the square's 12.14, so 13 is refused; 11 is refused because
		// it is a district, not a square.
		assertFalse(manager.selectSquare(13));
		assertFalse(manager.selectSquare(11));
		assertEquals(12, manager.getCurrentDistrict().getNumber());
	}

	@Test
	public void squareUnregisteredWithNoDistrictAtTheFixShowsNoneSelected() {
		driveTo(55.05, 12.15);
		assertTrue(manager.selectSquare(13));
		Button button0 = (Button) openScreen().getView().findViewById(IdRes.button0);
		// The car leaves every district before the square is unregistered.
		driveTo(56.0, 13.0);
		button0.performClick();
		// With no district at the position, nothing becomes current, and the button offers
		// Register again.
		assertNull(manager.getCurrentDistrict());
		assertEquals("Register", button0.getText().toString());
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void soonAvailableDialogTextKeepsItsPixelSizeOnADenseScreen() {
		// button1 opens the dialog. The OK button's text size must equal textSmallest as
		// getDimension() returns it, already in xhdpi pixels, so any second scaling by density
		// shows as a mismatch.
		openScreen().getView().findViewById(IdRes.button1).performClick();
		Button ok = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(RuntimeEnvironment.getApplication().getResources().getDimension(DimenRes.textSmallest), ok.getTextSize(), 0.01);
	}

	@Test
	public void withoutADistrictFileListsAreEmptyAndOverviewsAreIgnored() throws Exception {
		new File(StoragePaths.getEnsuredDir(), "dist.json").delete();
		// Without the file, reload() reports false.
		assertFalse(manager.reload());
		// The District screen opens with an empty list.
		assertEquals(0, openScreen().adapter.getCount());
		assertNull(manager.getCurrentDistrict());
		assertEquals(0, manager.getDistricts(DistrictListFilter.DIST_FILTER_ALL).size());
		// An update with no layout loaded leaves the manager empty, and selectSquare still refuses
		// 13.
		manager.updateDistricts(new ArrayList());
		assertFalse(manager.selectSquare(13));
	}
}
