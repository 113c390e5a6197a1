/*
 * Sets up the app for a central test. prepare writes a one-driver file, starts the test central
 * and a loopback HTTP store, and points the config at both. It then applies the test's own
 * settings, which can override those, marks the app provisioned and creates the AppDriver; start
 * then launches and logs in. await walks the central's received list with a cursor shared across
 * calls, until polls a condition, and stop closes both servers after each test.
 */
package unnamed;

import android.content.Context;
import android.widget.ListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.R;
import standin.CentralStandIn;

/**
 * The app as a driver uses it, for the central tests (one test per class, as the app's singletons
 * outlive a test): provisioned, pointed at the central stand-in and at a loopback store that
 * answers "up to date", launched, and driver 1001 (car 17) logged in on the login screen.
 */
public abstract class CentralStandInApp {
    protected final Context app = RuntimeEnvironment.getApplication();
    protected CentralStandIn central;
    protected AppDriver d;
    private HttpServer store;
    /**
     * Index into central.received() of the next telegram await has not examined; it only grows, so
     * each telegram is seen once across all awaits.
     */
    private int seen = 0;

    protected void set(int id, String value) {
        Config.getInstance(app).setConfig(new ConfigEntry(id, 0, value.matches("\\d+") ? "int" : "string", value, 1, "", "default", 0));
    }

    /** Starts everything with the given settings (id, value, ...) and logs in. */
    protected void start(String... settings) throws Exception {
        prepare(settings);
        d.launch();
        login();
    }

    protected void prepare(String... settings) throws Exception {
        Path drivers = Files.createTempFile("drivers", ".txt");
        // Driver 1001 with car 17: the pair that login types and that CentralSessionTest checks.
        Files.write(drivers, "1001 17\n".getBytes());
        central = new CentralStandIn(0, drivers);
        central.start();
        store = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with the two-byte body "{}", the length declared in the header.
        store.createContext("/", x -> { x.sendResponseHeaders(200, 2); x.getResponseBody().write("{}".getBytes()); x.close(); });
        store.start();
        set(20001, "http://127.0.0.1:" + store.getAddress().getPort());
        set(2, "127.0.0.1");
        set(3, "" + central.getPort());
        // Pairs are read as id then value; an odd count fails on the last index.
        for (int i = 0; i < settings.length; i += 2) set(Integer.parseInt(settings[i]), settings[i + 1]);
        app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).edit().putBoolean("Provisioned", true).commit();
        d = new AppDriver();
    }

    protected void login() {
        d.type("plateInput", "1001");
        d.type("makeInput", "AB12345");
        until(() -> d.find("submitButton").isEnabled()); // once the update check is done
        d.tap("submitButton");
    }

    /** The next telegram of this type the app sends; earlier ones of other types are passed over. */
    protected JSONObject await(String type) throws Exception {
        // Up to 100 rounds of 100 ms, about ten seconds, letting the app run between reads.
        for (int t = 0; t < 100; t++, d.waitFor(100)) {
            List<String> got = central.received();
            while (seen < got.size()) {
                JSONObject tlg = new JSONObject(got.get(seen++));
                // Telegrams of other types are consumed here and cannot be awaited later.
                if (tlg.getString("tlgType").equals(type)) return tlg;
            }
        }
        throw new AssertionError("the app sent no " + type);
    }

    /** Lets the app run until the condition holds (5 s at most). */
    protected void until(BooleanSupplier condition) {
        // Returns after 50 tries whether or not the condition holds; callers assert afterwards
        // where it matters.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) d.waitFor(100);
    }

    /** Waits until a view with this id name or text shows. */
    protected void show(String key) {
        until(() -> d.find(key) != null);
    }

    /** Picks an entry of the drawer menu (0 is the driver/car header). */
    protected void menu(int position) {
        ((ListView) d.current().findViewById(R.id.menuList)).performItemClick(null, position, 0);
        d.settle();
    }

    @After
    public void stop() throws Exception {
        // The null checks cover a test that failed before prepare created the servers.
        if (central != null) central.close();
        if (store != null) store.stop(0);
    }
}
