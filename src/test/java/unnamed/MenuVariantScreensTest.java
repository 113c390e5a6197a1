/*
 * Logs in with main variant 1 and checks the menu main screen. Each drawer row must open its
 * screen, and user info must show the central's address and port. The event log must list the
 * newest entry first. The settings screen must write brightness to system settings and rotation to
 * preferences, and must recreate the activity for a new theme or language. Each check reads the
 * state left by the previous tap, so the steps must run in this order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import dk.pelvovia.cobra.MainWithMenuActivity;
import dk.pelvovia.cobra.R;

/** The menu variant: every drawer item, user info, the event log and the settings, some of which recreate it. */
public class MenuVariantScreensTest extends MainScreenTestBase {
    @Test
    public void menuVariantDrawerOpensEveryScreen() throws Exception {
        assertTrue(login("1") instanceof MainWithMenuActivity);
        assertEquals("Free", ((TextView) d.find("status_text")).getText().toString());
        List<String> shown = new ArrayList<>();
        // A missing row is recorded as "<item> missing" rather than failing, so one assertion
        // shows the whole list at once.
        for (String item : new String[]{"Messages", "Shift", "Navigation", "Trip info", "Home", "Settings", "Event log", "Actions", " 1001"})
            shown.add(drawer(item) ? menuScreen() : item + " missing");
        // Trip info and Home both end on DriverStatusFragment because menuScreen unwraps Home's
        // panel.
        assertEquals("[MessagesFragment, ShiftFragment, NavigationActivity, DriverStatusFragment, DriverStatusFragment,"
                + " SettingsFragment, EventLogFragment, ActionsFragment, UserInfoFragment]", shown.toString());
        // The user info screen, opened last, is still current.
        String centralInfo = ((TextView) d.current().findViewById(R.id.centralInfo)).getText().toString();
        assertTrue(centralInfo, centralInfo.contains("127.0.0.1") && centralInfo.contains(": " + central.getPort()));
        // the district item is off by its setting (110, default 0)
        assertTrue(d.tap("tmclip_combined_button"));
        d.frame();
        assertNull(d.find("Districts"));
    }

    @Test
    public void eventLogIsNewestFirstAndSettingsRecreateWithThemeAndLanguage() throws Exception {
        set(108, "int", "1");
        login("1");
        drawer("Event log");
        ListView log = (ListView) d.current().findViewById(R.id.listViewEntries);
        // Child 0 is the newest row and the last child the oldest, so the login entry sits above
        // the start entry.
        String newest = ((TextView) log.getChildAt(0)).getText().toString();
        String oldest = ((TextView) log.getChildAt(log.getChildCount() - 1)).getText().toString();
        assertTrue(newest, newest.endsWith("Logged on to the central"));
        assertTrue(oldest, oldest.endsWith("Application started"));

        drawer("Settings");
        ContentResolver system = app.getContentResolver();
        assertFalse(d.find("brightnessBar").isEnabled());
        d.tap("autoBox");
        // Leaving automatic mode writes 0, manual, to the system setting, after which the bar
        // takes a value.
        assertEquals(0, Settings.System.getInt(system, Settings.System.SCREEN_BRIGHTNESS_MODE));
        d.type("brightnessBar", "200");
        assertEquals(200, Settings.System.getInt(system, Settings.System.SCREEN_BRIGHTNESS));
        d.tap("autoBox");
        // Checking the box again writes 1, automatic, and disables the bar.
        assertEquals(1, Settings.System.getInt(system, Settings.System.SCREEN_BRIGHTNESS_MODE));
        assertFalse(d.find("brightnessBar").isEnabled());
        d.tap("rotationSpinner");
        // A frame is needed for the spinner's dropdown to show before "Landscape" can be tapped.
        d.frame();
        d.tap("Landscape");
        d.frame();
        // Landscape is stored as 1 under Rotation, and the activity then asks for a locked
        // orientation.
        assertEquals(1, app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).getInt("Rotation", 0));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, d.current().getRequestedOrientation());

        Activity before = d.current();
        int theme = AppConfig.getInstance().getAppTheme().getId();
        ((Spinner) before.findViewById(R.id.themeSpinner)).setSelection(1);
        d.frame();
        assertNotSame(before, d.current());
        assertTrue(theme != AppConfig.getInstance().getAppTheme().getId());
        assertTrue(content(R.id.content_frame) instanceof SettingsFragment);

        before = d.current();
        Spinner languages = (Spinner) before.findViewById(R.id.languageSpinner);
        // Scans the spinner for "English", since its position depends on the list.
        for (int i = 0; i < languages.getCount(); i++)
            if (languages.getItemAtPosition(i).equals("English")) languages.setSelection(i);
        d.frame();
        assertNotSame(before, d.current());
        assertEquals("en_US", AppConfig.getInstance().getAppLocale());
        // Both the stored locale and the new activity's configuration must read en_US.
        assertEquals("en_US", d.current().getResources().getConfiguration().locale.toString());
    }
}
