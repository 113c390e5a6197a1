/*
 * Starts the app once per test against a local CentralStandIn and UpdateStandIn, then walks it
 * through the wizard, the district download and the car form until the menu main screen shows.
 * Subclasses then drive it through the protected driver and the until and open helpers. The order
 * of startAndLogIn matters: the update server must be running, its URL stored in Config, and the
 * update files already carrying the central's port, all before launch. stop() leaves the central
 * running.
 */
package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.LoginActivity;
import dk.pelvovia.cobra.MainWithMenuActivity;
import standin.CentralStandIn;
import standin.UpdateStandIn;

/**
 * The app for the district and map tests, started and logged in as the README says: the update stand-in
 * over the sample folder (its configuration pointed at this central stand-in), the wizard, the
 * district layout, driver 1001. One app start per class, as the app's singletons outlive a test.
 */
public abstract class LoggedInApp {
    protected CentralStandIn central;
    private UpdateStandIn updates;
    protected AppDriver driver;

    @Before
    public void startAndLogIn() throws Exception {
        // The project folder: two up from the map library's build folder, target/native.
        Path project = Paths.get(System.getProperty("jna.library.path")).getParent().getParent();
        // Created with port 0, and the port is read back through getPort() after start, so the
        // update files and later checks use whatever port it got.
        central = new CentralStandIn(0, project.resolve("stubs/standin/drivers.txt"));
        central.start();
        Path folder = Files.createTempDirectory("update-folder");
        // Copies every update file into a fresh temporary folder and replaces the quoted "7400"
        // with the central's port; reading and writing as UTF-8 keeps the rest of the text intact
        // through the replace.
        for (File f : project.resolve("stubs/standin/update").toFile().listFiles())
            Files.write(folder.resolve(f.getName()), new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)
                    .replace("\"7400\"", "\"" + central.getPort() + "\"").getBytes(StandardCharsets.UTF_8));
        updates = new UpdateStandIn(0, folder);
        updates.start();
        // The store URL setting (20001) is pointed at the update server before launch, so the
        // started app sees it.
        Config.getInstance(RuntimeEnvironment.getApplication()).setConfig(new ConfigEntry(20001, 0, "string",
                "http://127.0.0.1:" + updates.getPort(), 1, "Store url", "default", 0));
        driver = new AppDriver();
        driver.launch();
        driver.type("productCodeTxt", "4711");
        driver.tap("buttonNext");
        // until repeats the tap, because tap returns false while no OK button is there yet.
        until(() -> driver.tap("OK"));
        // The district layout is offered after the app restarted into the login screen.
        until(() -> driver.current() instanceof LoginActivity && driver.tap("button1")
                && new File(StoragePaths.getEnsuredDir(), "dist.json").exists());
        driver.type("plateInput", "1001");
        driver.type("makeInput", "AB12345");
        driver.tap("submitButton");
        // Login counts as done only once the menu main screen is current; a timeout fails the test
        // here.
        until(() -> driver.current() instanceof MainWithMenuActivity);
    }

    /**
     * The central stays up till the JVM ends: the app holds two connections to it, and when both
     * drop at once its ConnectionTask threads race to a NullPointerException that ends the JVM.
     */
    @After
    public void stop() {
        updates.stop();
    }

    /**
     * Evaluates the condition up to 100 times with waitFor(100) between tries, hence the 10 s in
     * the failure message. The condition runs again each round, so one that taps keeps retrying
     * the tap until it holds.
     */
    protected void until(BooleanSupplier condition) {
        for (int i = 0; i < 100; i++) {
            if (condition.getAsBoolean()) return;
            driver.waitFor(100);
        }
        fail("not within 10 s");
    }

    /** Opens the drawer with the status bar's button and taps the item; a drawer slides only as frames are drawn. */
    protected void open(String item) {
        // Each frame() gives the drawer time and a drawn frame before the next tap.
        frame();
        assertTrue(driver.tap("tmclip_combined_button"));
        frame();
        assertTrue(driver.tap(item));
        frame();
    }

    private void frame() {
        driver.waitFor(1000);
        driver.frame();
    }
}
