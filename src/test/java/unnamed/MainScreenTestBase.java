/*
 * Logs driver 1001 into the app against a CentralStandIn of its own, configured through Config and
 * shared preferences before launch. Subclasses get helpers to tap drawer rows, name the fragment a
 * main screen shows, and wait for telegrams at the central. login() must run first, because it
 * fills central and d, which the other helpers use; stopCentral closes the central afterwards.
 * Screens are named by fragment class, so tests compare plain strings.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.MainSwipeActivity;
import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;
import standin.CentralStandIn;

/**
 * Shared steps of the main screen tests: a real login against the central stand-in into one of the two
 * main screens, the drawer opened by the status bar's button, and what the main screen shows.
 * Each test class runs in its own JVM, as the app's singletons outlive a test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class MainScreenTestBase {
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Null until login() runs, hence the check in stopCentral.
     */
    CentralStandIn central;
    AppDriver d;

    @After
    public void stopCentral() throws Exception {
        if (central != null) central.close();
    }

    /**
     * Writes one Config entry labelled "setting <id>". login() calls it before launch, and tests
     * that need extra settings call it before login() in the same way.
     */
    void set(int id, String type, String value) {
        Config.getInstance(app).setConfig(new ConfigEntry(id, 0, type, value, 1, "setting " + id, "default", 0));
    }

    /** A provisioned device pointed at the central stand-in; driver 1001 logs in through the car form. */
    Activity login(String mainVariant) throws Exception {
        // A one-line drivers file listing 1001, the number later typed into the car form.
        File drivers = File.createTempFile("drivers", ".txt");
        Files.write(drivers.toPath(), "1001 17\n".getBytes());
        central = new CentralStandIn(0, drivers.toPath());
        central.start();
        set(2, "string", "127.0.0.1");
        set(3, "int", String.valueOf(central.getPort()));
        set(20001, "string", "http://127.0.0.1:1"); // no update store: the car form enables itself on the failure
        set(100, "int", mainVariant);
        // login() types no product code; instead the Provisioned flag is written before launch,
        // whereas LoggedInApp goes through the wizard.
        app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).edit().putBoolean("Provisioned", true).commit();
        d = new AppDriver();
        d.launch();
        // Waits up to 100 rounds for button1. A timeout is not failed here; the later taps and the
        // caller's checks show it.
        for (int i = 0; i < 100 && d.find("button1") == null; i++) d.waitFor(100);
        d.tap("OK");
        d.type("plateInput", "1001");
        d.type("makeInput", "AB12345");
        d.tap("submitButton");
        // Stops at whichever of the two main activities comes first. Whatever is current is
        // returned, so callers assert its type.
        for (int i = 0; i < 100 && !(d.current() instanceof MainWithMenuActivity || d.current() instanceof MainSwipeActivity); i++)
            d.waitFor(100);
        return d.current();
    }

    /** Opens the drawer with the status bar's button and taps the row showing the given text. */
    boolean drawer(String item) {
        d.frame();
        d.tap("tmclip_combined_button");
        d.frame();
        // A row that is not there returns false before the last frame, so callers can record it as
        // missing; the status bar tap itself is not checked.
        if (!d.tap(item)) return false;
        d.frame();
        return true;
    }

    /**
     * The fragment in the given container of the current activity, which must be a
     * FragmentActivity.
     */
    Fragment content(int id) {
        return ((FragmentActivity) d.current()).getSupportFragmentManager().findFragmentById(id);
    }

    /** What the menu variant shows: the content frame's fragment, for home what its left panel holds. */
    String menuScreen() {
        Fragment f = content(R.id.content_frame);
        // Home is unwrapped to its left panel's child, and a SwappableFragment further to the
        // content it swaps in; that is why the menu test sees DriverStatusFragment for Home.
        if (f instanceof HomeFragment) {
            f = ((PanelFragment) f.getChildFragmentManager().findFragmentById(R.id.homeLeftPanel)).findChildFragment();
            if (f instanceof SwappableFragment) f = f.getChildFragmentManager().findFragmentById(R.id.swappable_fragment_content);
        }
        return f.getClass().getSimpleName();
    }

    /** What the swipe variant shows: the fragment container's fragment, or the pager's current page. */
    String swipeScreen() {
        ViewPager pager = (ViewPager) d.current().findViewById(R.id.pager);
        // A shown pager's page is found by the "android:switcher:<pager id>:<position>" tag that
        // the support library's FragmentPagerAdapter gives its pages; otherwise the fragment
        // container holds the screen.
        Fragment f = pager.isShown() ? ((FragmentActivity) d.current()).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + pager.getCurrentItem()) : content(R.id.fragment_container);
        if (f instanceof PanelFragment) f = ((PanelFragment) f).findChildFragment();
        return f.getClass().getSimpleName();
    }

    /** Waits up to 5 s for the central stand-in to receive a telegram containing the given text. */
    boolean received(String text) {
        // 50 rounds of waitFor(100) give the 5 s. Every round rescans all telegrams received so
        // far and matches by containment.
        for (int i = 0; i < 50; i++) {
            for (String tlg : central.received()) if (tlg.contains(text)) return true;
            d.waitFor(100);
        }
        return false;
    }
}
