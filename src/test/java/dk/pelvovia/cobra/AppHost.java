/*
 * Runs the app interactively under Robolectric inside a JUnit run. main picks AppHost, or
 * WithSource when -Dsource is given, runs it with JUnitCore and turns the result into the exit
 * code. The single test method applies the store URL, attaches a TM3 meter when that source is
 * active, and launches through AppDriver. It then reads commands from standard input until end of
 * input or quit. Each command is handed to the driver, a frame is drawn and the visible view tree
 * is printed. A failing command prints a line starting with "!" and the loop goes on.
 */
package dk.pelvovia.cobra;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppConfig;
import unnamed.Config;
import unnamed.ConfigEntry;
import unnamed.DataSource;

/**
 * Runs the app in a terminal under Robolectric, as its host (not a test): boots the Application
 * from the manifest, launches the launcher activity and takes typed commands (see HELP).
 * Start it as the README says; -Dstore=URL points the app's store URL setting (20001) at the
 * update stand-in before the first start. -Dsource=N starts the app with data source N (setting
 * 12: 0 ALLCOM, 1 TM3, 2 EXTERNAL, 3 SIMULATOR); with TM3 the meter is Tm3MeterStandIn, paired over
 * Bluetooth and holding the tariffs of stubs/standin/tm3-tariffs.txt. Like a device's display it
 * draws frames after each command and shows what the app posts to its TextureViews (DisplayTextureView).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(shadows = DisplayTextureView.class)
public class AppHost {
    /**
     * Printed once at start and again for any word the switch does not know.
     */
    private static final String HELP = "commands: tap ID|TEXT|HINT, type ID|TEXT|HINT TEXT (a slider: VALUE), back, wait SECONDS, gps LAT LON, screen, png FILE, quit";

    public static void main(String[] args) {
        // WithSource is needed only with -Dsource, because its SourceApp must write setting 12
        // inside onCreate, before Cobra's own start; the plain host keeps the manifest's
        // Application.
        Class<?> host = System.getProperty("source") != null ? WithSource.class : AppHost.class;
        // Exits with 1 when the run reports a failure, for example an exception thrown out of
        // host().
        System.exit(new JUnitCore().run(host).wasSuccessful() ? 0 : 1);
    }

    /** The host of an app whose data source is set before Cobra starts its meter. */
    @org.robolectric.annotation.Config(application = SourceApp.class)
    public static class WithSource extends AppHost {
    }

    /**
     * Writes the -Dsource string as setting 12 and only then calls super.onCreate, so Cobra
     * already finds the chosen source when it starts its meter.
     */
    public static class SourceApp extends Cobra {
        @Override
        public void onCreate() {
            Config.getInstance(this).setConfig(new ConfigEntry(12, 0, "int", System.getProperty("source"), 1, "Data source", "default", 0));
            super.onCreate();
        }
    }

    @Test
    public void host() throws Exception {
        // Without -Dstore, whatever store URL is already configured stays in place.
        String store = System.getProperty("store");
        if (store != null)
            Config.getInstance(RuntimeEnvironment.getApplication())
                    .setConfig(new ConfigEntry(20001, 0, "string", store, 1, "Store url", "default", 0));
        AppDriver driver = new AppDriver();
        // Reads the source that SourceApp wrote, or the default, so a meter is attached before
        // launch only for TM3; the tariff path is relative to the working directory.
        if (AppConfig.getInstance().getDataSource() == DataSource.TM3)
            driver.attachMeter(standin.Tm3MeterStandIn.loadTariffs(new java.io.File("stubs/standin/tm3-tariffs.txt")));
        driver.launch();
        System.out.println(HELP);
        show(driver);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // Splits into at most three parts, so "gps 56 10" gives w[1]="56" and w[2]="10"; tap
            // and type instead take the whole rest of the line, because their keys may contain
            // spaces.
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    // substring(4) drops "tap" plus the following character before trimming. A
                    // bare "tap" throws StringIndexOutOfBoundsException, which the
                    // RuntimeException handler prints.
                    case "tap": say(driver.tap(line.trim().substring(4).trim()), "no such view"); break;
                    case "type": type(driver, line.trim().substring(4).trim()); break;
                    case "back": driver.back(); break;
                    // Seconds become milliseconds, so "wait 1.5" waits 1500 ms; a missing or
                    // non-numeric argument throws, and the error is printed.
                    case "wait": driver.waitFor((long) (Double.parseDouble(w[1]) * 1000)); break;
                    case "gps": driver.gps(Double.parseDouble(w[1]), Double.parseDouble(w[2].trim())); break;
                    // Does nothing itself, but still falls through to frame and show, which
                    // reprints the screen.
                    case "screen": break;
                    case "png": png(driver, w[1]); break;
                    // Returning from the test ends the JUnit run as a success, so the exit code is
                    // 0.
                    case "quit": return;
                    // continue skips both the frame and the reprint for unknown input.
                    default: System.out.println(HELP); continue;
                }
                driver.frame();
            } catch (AppDriver.Refused e) {
                System.out.println("! " + e.getMessage());
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            // Runs after success and after a caught error alike.
            show(driver);
        }
    }

    /** Types the text after the field's key; a key with spaces (a hint such as "Phone Number") is the shortest that names a view. */
    private static void type(AppDriver driver, String rest) {
        // Tries ever longer prefixes up to a space as the key. With "Phone Number 555", "Phone"
        // finds nothing, "Phone Number" is found, and "555" is typed. If no prefix matches, cut
        // ends at -1 and the whole rest is passed as the key with empty text.
        int cut = rest.indexOf(' ');
        while (cut > 0 && driver.find(rest.substring(0, cut)) == null) cut = rest.indexOf(' ', cut + 1);
        say(cut > 0 ? driver.type(rest.substring(0, cut), rest.substring(cut + 1)) : driver.type(rest, ""), "no such field");
    }

    private static void say(boolean ok, String failure) {
        if (!ok) System.out.println("! " + failure);
    }

    /**
     * Prints the current activity's simple name, then every root view in the driver's order,
     * closed by "==".
     */
    private static void show(AppDriver driver) {
        Activity activity = driver.current();
        System.out.println("== " + (activity == null ? "no activity" : activity.getClass().getSimpleName()));
        for (View root : driver.roots()) print(driver, root, 0);
        System.out.println("==");
    }

    /**
     * Off-screen views are skipped together with their whole subtree. A SeekBar shows its
     * progress; a TextView shows its text, or its hint in parentheses when the text is empty.
     */
    private static void print(AppDriver driver, View v, int depth) {
        if (!AppDriver.onScreen(v)) return;
        String id = driver.idName(v);
        StringBuilder text = new StringBuilder();
        if (v instanceof SeekBar) text.append(((SeekBar) v).getProgress());
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            text.append(t.getText());
            if (t.getText().length() == 0 && t.getHint() != null) text.append("(").append(t.getHint()).append(")");
        }
        if (id != null || text.length() > 0) {
            System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.length() > 0 ? " \"" + text + "\"" : "")
                    + (v.isEnabled() ? "" : " [disabled]")
                    + (v instanceof CompoundButton && ((CompoundButton) v).isChecked() ? " [checked]" : ""));
            // Only printed views indent their children, so children of an unprinted container
            // appear at the container's own depth.
            depth++;
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(driver, ((ViewGroup) v).getChildAt(i), depth);
    }

    /**
     * The bitmap has the decor view's size, clamped to at least 1x1 so createBitmap never gets a
     * zero. Roots are drawn from last to first, so roots().get(0) ends up on top.
     */
    private static void png(AppDriver driver, String file) throws Exception {
        View screen = driver.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (int i = driver.roots().size() - 1; i >= 0; i--) {
            View root = driver.roots().get(i);
            // Save and restore keep one root's translation from adding to the next one's.
            int save = canvas.save();
            // Centres each root on the screen: a 1080-wide screen and an 800-wide root give an x
            // offset of 140.
            canvas.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restoreToCount(save);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
