/*
 * Drives the settings, assignment, shift, trip and payment code against the app's real stores,
 * treating the static singletons as the process. freshProcess clears every static context and
 * instance by reflection, then re-initialises AppConfig, StateManager and a session user with id
 * 7. Calling it in the middle of a test therefore acts like a restart over the same database
 * files. GPS fixes are pushed straight into GpsTracker, and the main looper's clock is advanced by
 * hand so delayed work runs at known points.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.pelvovia.cobra.taximeter.shift.ShiftData;

/**
 * Settings store, assignment store and the taximeters' shift/trip bookkeeping, each through the
 * app's own classes on the SQLCipher stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class DataBookkeepingTest {
    /**
     * The Robolectric application, reused across simulated restarts so the stored data survives
     * them.
     */
    private Context ctx;

    /** The stores are process singletons holding the first context's database: start each test afresh. */
    @Before
    public void freshProcess() throws Exception {
        ctx = RuntimeEnvironment.getApplication();
        // Clearing first matters when a test calls this again: without it the stores would keep
        // their earlier instances and never reload from the database.
        clearStatics();
        AppConfig.init(ctx);
        StateManager.initialize(ctx);
        // User "7" is the driver id that the shift test later reads back from the stored shift.
        AppSession.getInstance().setUser(new User("7"));
    }

    @After
    public void clearStatics() throws Exception {
        // These classes keep their context in a static field; field() returns "context" for
        // TripManager and "appContext" for the others.
        for (Class<?> c : new Class<?>[] {AppConfig.class, Config.class, StateManager.class, TripManager.class})
            set(c, field(c), null);
        // Nulling each static "instance" makes the next getInstance build a new object against the
        // freshly set context.
        for (Class<?> c : new Class<?>[] {Config.class, ConfigStore.class, TripDatabase.class, AssignmentDatabase.class,
                TripManager.class, SimulatorTaximeter.class, GpsTracker.class})
            set(c, "instance", null);
        set(AllcomTaximeter.class, "INSTANCE", fresh(AllcomTaximeter.class));
        set(ExternalTaximeter.class, "instance", fresh(ExternalTaximeter.class));
        TaximeterFactory.reset();
    }

    @Test
    public void configFileEntriesAreReadBackByTheTypedGetters() throws Exception {
        File file = new File(ctx.getFilesDir(), "update.zip");
        try (FileWriter w = new FileWriter(file)) {
            // The update file holds plain JSON despite its .zip name; entries 2 and 3 give the
            // address and port that the getters below read back.
            w.write("{\"configs\":[{\"id\":2,\"type\":\"string\",\"value\":\"127.0.0.1\",\"version\":1},"
                    + "{\"id\":3,\"type\":\"int\",\"value\":\"4711\",\"version\":1},"
                    + "{\"id\":111,\"type\":\"string\",\"value\":\"0\",\"version\":1}]}");
        }
        assertTrue(new ConfigUpdater(ctx).installFromFile(file.getPath()));

        // A successful install removes the update file.
        assertFalse(file.exists());
        assertEquals("127.0.0.1", AppSettings.getInstance().getServerIp());
        assertEquals(4711, AppSettings.getInstance().getServerPort());
        // Entry 3 is looked up with 0 as the second key, and its origin is reported as "default".
        assertEquals("default", ConfigStore.getInstance(ctx).findSystemConfig(3, 0).getOrigin());
        // a wrong type and a missing entry both keep the getter's default
        assertEquals(1, AppSettings.getInstance().getSettingsEnabled());
        assertEquals(300000, AppSettings.getInstance().getBackgroundRefreshDelay());
    }

    @Test
    public void aSettingWrittenTwiceReadsTheLastValue() {
        AppConfig.getInstance().setDistrictVersion(4);
        // The second write must replace the first, so the getter returns 5, not the value stored
        // first.
        AppConfig.getInstance().setDistrictVersion(5);

        assertEquals(5, AppConfig.getInstance().getDistrictVersion());
    }

    @Test
    public void anAcceptedAssignmentIsRestoredAfterARestart() throws Exception {
        // One trip, one person, one address and one node whose personIn list has a single entry,
        // which becomes the one departure checked after the restart.
        JSONObject json = new JSONObject("{\"tlgType\":\"assignment\",\"tlgSeq\":1,"
                + "\"trip\":{\"info\":\"Airport\",\"timeoutAutoNo\":30,\"showInfo\":true,\"tripRef\":812,\"answerType\":\"yesno\",\"tripPrice\":250},"
                + "\"persons\":[{\"lastName\":\"Hansen\",\"firstName\":\"Ida\",\"index\":1,\"bookRef\":90,\"bookSeq\":2}],"
                + "\"addresses\":[{\"roadName\":\"Vej\",\"houseNo\":\"3\",\"postalCode\":\"8000\",\"city\":\"Aarhus\",\"index\":1,\"position\":{\"latitude\":56.1,\"longitude\":10.2}}],"
                + "\"nodes\":[{\"index\":1,\"addrIndex\":1,\"personIn\":[{\"index\":1,\"time\":\"2026-12-16T08:30:00\"}]}]}");
        AssignmentMessage msg = new AssignmentMessage(json);
        Assignment trip = new Assignment(msg.getTrip().getData(), msg.getPersons().getPersons(), msg.getAddresses().getAddresses(), msg.getNodes().getNodes());
        assertTrue(TripManager.getInstance(ctx).saveTrip(trip));

        // The restart drops TripManager's cached state, so getCurrentTrip has to rebuild the whole
        // assignment from the database.
        freshProcess();
        Assignment restored = TripManager.getInstance(ctx).getCurrentTrip();

        assertNotNull(restored);
        assertEquals(812, restored.getRoute().getTripRef());
        assertEquals("Airport", restored.getRoute().getText());
        assertEquals(250, restored.getRoute().getTripPrice());
        assertEquals("Hansen", restored.getStops().get(0).getLastName());
        assertEquals(56.1, restored.getAddresses().get(0).getPosition().getLatitude(), 1e-9);
        assertEquals(1, restored.getLegs().get(0).getDepartures().size());
    }

    @Test
    public void theShiftCountsTwoTripsAndTheirGpsDistance() {
        Taximeter meter = TaximeterFactory.getTaximeter(ctx);
        // A one-element array lets the handler lambda keep the most recent ShiftData it was given.
        final ShiftData[] published = new ShiftData[1];
        meter.addEventHandler(EventKind.SHIFTDATA, (kind, data) -> published[0] = data.getParcelable(EventKind.SHIFTDATA.name()));
        meter.connect();
        meter.stop();
        double lat = 56.0;
        gps(lat);
        // Each pass starts a trip and moves the fix 0.009 degrees north at a fixed longitude,
        // about 1000 m, so two trips give the 2000 m occupied distance checked within 20 m.
        for (int trip = 0; trip < 2; trip++) {
            meter.startTrip();
            gps(lat += 0.009);
            // The main looper runs the work that falls due in 1.5 s before refresh ends the pass.
            idle(1500);
            meter.refresh();
        }
        // The last idle lets the final updates reach the stored shift and the SHIFTDATA handler.
        idle(2500);

        Shift shift = TripDatabase.getInstance(ctx).findShift(1);
        assertEquals(2, shift.getTotalTrips());
        assertEquals(7, shift.getDriverId());
        assertEquals(2000, shift.getDistOccupied(), 20);
        assertEquals(2, published[0].getShiftNoTrips());
        // The distance published to the handler must equal the one stored on shift 1.
        assertEquals(shift.getDistShift(), published[0].getShiftDistance());
    }

    @Test
    public void theDistanceOfATripLeftOpenOverARestartIsStored() throws Exception {
        TaximeterFactory.getTaximeter(ctx).stop();
        TaximeterFactory.getTaximeter(ctx).startTrip();

        // The trip started above is still open when the simulated restart happens.
        freshProcess();
        TaximeterFactory.getTaximeter(ctx).connect();
        gps(56.0);
        // The two fixes are 0.009 degrees of latitude apart, about 1000 m, which must be added to
        // the open trip after the restart.
        gps(56.009);
        idle(1500);

        assertEquals(1000, TripDatabase.getInstance(ctx).getLastTripRecord().getDistTotal(), 20);
    }

    @Test
    public void aTariffPickedDuringASimulatorTripLeavesOneClockRunning() throws Exception {
        // Config entry 12, described as the data source, is set before the factory builds the
        // meter, so the factory picks the source from it.
        Config.getInstance(ctx).setConfig(new ConfigEntry(12, 0, "int", "3", 1, "Data source", "default", 0));
        Taximeter meter = TaximeterFactory.getTaximeter(ctx);
        meter.startTrip();
        meter.setTariff(2);
        meter.setTariff(3);
        Thread.sleep(3000);
        meter.endTrip();

        // 41 is the price after about 3 s with one running clock; a clock left running by the
        // first setTariff would push it higher.
        assertEquals(41, meter.getPrice());
    }

    @Test
    public void aFinalPaymentEndsTheTripAndAPartOneDoesNot() throws Exception {
        Config.getInstance(ctx).setConfig(new ConfigEntry(12, 0, "int", "2", 1, "Data source", "default", 0));
        Taximeter meter = TaximeterFactory.getTaximeter(ctx);
        meter.stop();
        meter.startTrip();

        // The first call passes true, which makes it a part payment: it is stored as receipt 1 and
        // not marked as the end payment.
        assertTrue(meter.pay(PaymentType.CASH, 500, true, 0));
        Thread.sleep(1000); // a trip is closed by storing its length in whole seconds; 0 means open
        assertTrue(meter.pay(PaymentType.CASH, 750, false, 0));
        // The 750 payment with false closed the trip, so any further payment is refused.
        assertFalse(meter.pay(PaymentType.CASH, 100, false, 0));

        TripPayment last = TripDatabase.getInstance(ctx).getLastPayment();
        assertEquals(2, last.getReceiptNumber());
        assertEquals(750, last.getMuAmount());
        assertTrue(last.isEndPayment());
        assertFalse(TripDatabase.getInstance(ctx).findPayment(last.getTripNumber(), 1).isEndPayment());
        // Only the final payment ends a trip, so the shift counts one trip, not two.
        assertEquals(1, TripDatabase.getInstance(ctx).findShift(1).getTotalTrips());
    }

    @Test
    public void theSimulatorFareGrowsDuringATrip() throws Exception {
        Config.getInstance(ctx).setConfig(new ConfigEntry(12, 0, "int", "3", 1, "Data source", "default", 0));
        Taximeter meter = TaximeterFactory.getTaximeter(ctx);
        meter.startTrip();
        // The starting price is read while the trip is open; after 3.5 s of real time the
        // simulator must have raised it.
        int start = meter.getPrice();
        Thread.sleep(3500);
        meter.endTrip();

        assertTrue(meter.getPrice() > start);
    }

    @Test
    public void theXmlExportDumpsTheTablesAndLeavesTheDatabaseOpen() throws Exception {
        // stop runs before the export; the export must then contain a shift row with id 1.
        TaximeterFactory.getTaximeter(ctx).stop();
        File file = new File(ctx.getFilesDir(), "botax.xml");

        new XmlExporter(TripDatabase.getInstance(ctx).getReadableDb(), file.getPath()).export();

        String xml = new String(Files.readAllBytes(file.toPath()), "UTF-8");
        assertTrue(xml.contains("<table name=\"shift\"><row><col name=\"id\">1</col>"));
        // The database still answers after the export, so the exporter did not close the handle it
        // was given.
        assertEquals(1, TripDatabase.getInstance(ctx).getLastShiftNumber());
    }

    /**
     * Longitude is fixed at 10.0, so distances between fixes depend on latitude alone: 0.009
     * degrees is about 1000 m.
     */
    private void gps(double lat) {
        Location l = new Location("gps");
        l.setLatitude(lat);
        l.setLongitude(10.0);
        GpsTracker.getInstance().onLocationChanged(l);
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String field(Class<?> c) {
        return c == TripManager.class ? "context" : "appContext";
    }

    private static Object fresh(Class<?> c) throws Exception {
        // The private no-arg constructor is opened by reflection, because these singletons expose
        // no public one.
        Constructor<?> k = c.getDeclaredConstructor();
        k.setAccessible(true);
        return k.newInstance();
    }

    private static void set(Class<?> c, String name, Object value) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // A null receiver works here because only static fields are written.
        f.set(null, value);
    }
}
