package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.pelvovia.cobra.AppDriver;
import standin.CentralStandIn;

@RunWith(RobolectricTestRunner.class)
public class Job7ExploreTest {
    static void show(AppDriver d) {
        Activity a = d.current();
        System.out.println("== " + (a == null ? "none" : a.getClass().getSimpleName()));
        for (View r : d.roots()) print(d, r, 0);
    }
    static void print(AppDriver d, View v, int depth) {
        if (!v.isShown()) return;
        String id = d.idName(v);
        String t = v instanceof TextView ? ((TextView) v).getText().toString() : "";
        if (id != null || !t.isEmpty()) { System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (t.isEmpty() ? "" : " \"" + t + "\"")); depth++; }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(d, ((ViewGroup) v).getChildAt(i), depth);
    }

    @Test
    public void explore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        CentralStandIn central = new CentralStandIn(0, Paths.get("/work/main/stubs/standin/drivers.txt"));
        central.start();
        Config c = Config.getInstance(app);
        c.setConfig(new ConfigEntry(2, 0, "string", "127.0.0.1", 1, "Central ip", "default", 0));
        c.setConfig(new ConfigEntry(3, 0, "int", String.valueOf(central.getPort()), 1, "Central port", "default", 0));
        c.setConfig(new ConfigEntry(20001, 0, "string", "http://127.0.0.1:1", 1, "Store url", "default", 0));
        c.setConfig(new ConfigEntry(100, 0, "int", "1", 1, "Main", "default", 0));
        c.setConfig(new ConfigEntry(116, 0, "int", "0", 1, "Main", "default", 0));
        c.setConfig(new ConfigEntry(101, 0, "int", "1", 1, "Main", "default", 0));
        app.getSharedPreferences("CobraPreferences", Context.MODE_PRIVATE).edit().putBoolean("Provisioned", true).commit();
        AppDriver d = new AppDriver();
        d.launch();
        d.waitFor(3000);
        d.tap("OK");
        d.type("plateInput", "1001");
        d.type("makeInput", "AB12345");
        d.tap("submitButton");
        d.waitFor(5000);
        System.out.println(central.command("assignment 1234 Main street 5; Station road 2"));
        d.waitFor(2000);
        d.tap("Yes");
        d.waitFor(2000);
        show(d);
        d.tap("Stop");
        d.waitFor(1000);
        show(d);
        android.widget.GridView g = (android.widget.GridView) d.current().findViewById(dk.pelvovia.cobra.R.id.grid_panel);
        System.out.println("GRID count " + g.getAdapter().getCount() + " children " + g.getChildCount());
        g.performItemClick(g.getChildAt(0), 0, 0);
        d.waitFor(500);
        show(d);
        d.tap("person_status_check_in");
        d.waitFor(1000);
        show(d);
        d.tap("OK");
        d.tap("person_status_change");
        d.waitFor(1000);
        show(d);
        System.out.println(central.command("message car 5 yesno Subject | Are you there"));
        d.waitFor(2000);
        show(d);
        d.tap("Yes");
        d.waitFor(1000);
        show(d);
        System.out.println("RECEIVED " + central.received());
        central.close();
    }
}
