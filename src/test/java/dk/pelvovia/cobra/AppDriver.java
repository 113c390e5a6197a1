/*
 * Acts as the Android system around the app in Robolectric tests. It keeps its own back stack of
 * ActivityControllers and a map of the services it has created, and settle is the pump every
 * action ends with. Each settle round idles the main looper, then turns the starts Robolectric
 * recorded into service onStartCommand calls and activity launches. The round also fires alarms
 * that are due, destroys finished activities and attaches TextureView surfaces, and rounds repeat
 * until one changes nothing or 50 have run. tap, type, back and gps find views through roots and
 * find, act, then settle, so callers always see a settled app.
 */
package dk.pelvovia.cobra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsSeekBar;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowLooper;

import dk.pelvovia.cobralib.message.MessageService;
import dk.pelvovia.cobralib.update.DownloaderService;

import standin.Tm3MeterStandIn;
import unnamed.Config;
import unnamed.ConfigEntry;
import unnamed.LoggerConfig;
import unnamed.StoragePaths;

/**
 * Plays the Android host's part for the app under Robolectric, for the tests and for AppHost: it
 * launches the manifest's launcher activity, runs the activities and services the app starts,
 * binds the services it binds, fires AlarmManager alarms when due and delivers GPS fixes. Like a
 * device it shows only the top activity's windows and what lies within the screen, opens a
 * drop-down list's entries on a tap, moves a slider as a finger does, refuses taps and typing on
 * disabled controls and hands the intents that no activity of the app takes to other apps (handedOff).
 */
public class AppDriver {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The back stack, bottom first: the last controller is the current activity. start pushes onto
     * it and dropFinished removes from it.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * One instance per service class name, as Android runs each service once: later starts, alarms
     * and binds reuse the instance stored here.
     */
    private final Map<String, Service> services = new HashMap<>();
    /** The activity intents handed on to other apps: a browser, the dialer, the package installer. */
    public final List<Intent> handedOff = new ArrayList<>();

    /** What a device refuses: a tap on, or typing into, a disabled control. */
    public static class Refused extends RuntimeException {
        Refused(String why) {
            super(why);
        }
    }

    public AppDriver() {
        // A device has its storage mounted, its screen brightness settings and a battery status
        // from boot on; logging is set up again now that the storage the event log lives on is there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoggerConfig.configure();
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
        installMapData();
        // A sticky broadcast stays delivered, so a receiver the app registers later still gets
        // this level of 80 out of 100 at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        // The app binds these two; a bind reaches the service's binder only if the service exists first.
        service(MessageService.class.getName());
        service(DownloaderService.class.getName());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /**
     * The app whose stored data source (setting 12) is the TM3 meter when its process starts, so
     * Cobra starts TaximeterService: use it with @Config(application = AppDriver.Tm3App.class).
     */
    public static class Tm3App extends Cobra {
        @Override
        public void onCreate() {
            Config.getInstance(this).setConfig(new ConfigEntry(12, 0, "int", "1", 1, "Data source", "default", 0));
            super.onCreate();
        }
    }

    /**
     * Pairs a TM3 meter before launch(): a bonded, enabled "RNBT-" device whose RFCOMM socket is
     * joined to a Tm3MeterStandIn on its own thread (Robolectric's device shadow hands every caller
     * the same socket, so the one made here is the app's).
     */
    public Tm3MeterStandIn attachMeter(List<Tm3MeterStandIn.Tariff> tariffs) throws IOException {
        ShadowBluetoothSocket link = pairMeter();
        Tm3MeterStandIn meter = new Tm3MeterStandIn(link.getOutputStreamSink(), link.getInputStreamFeeder(), tariffs);
        Thread thread = new Thread(meter, "tm3-meter");
        thread.setDaemon(true);
        thread.start();
        return meter;
    }

    /** The bonded "RNBT-" device's socket: its input feeder is what the app reads, its output sink what the app sends. */
    public static ShadowBluetoothSocket pairMeter() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:06:66:4A:00:01");
        shadowOf(device).setName("RNBT-4A01");
        // The bonded set is replaced with just this one device, so it is the only paired device
        // the app can find.
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        return shadowOf(socket);
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        // getLaunchIntentForPackage resolves the manifest's launcher activity, start pushes it,
        // and settle then runs whatever that activity starts in turn.
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return current();
    }

    public Activity current() {
        // Null when the stack is empty, for instance after the last activity has finished and
        // dropFinished has removed it.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until nothing more is due, handing on what the app started meanwhile. */
    public void settle() {
        // The cap of 50 rounds keeps an app that starts new work in every round from looping
        // forever; settle then just returns.
        for (int round = 0; round < 50; round++) {
            ShadowLooper.shadowMainLooper().idle();
            boolean more = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                Service service = service(intent.getComponent().getClassName());
                // Every start is delivered with flags 0 and start id 1.
                service.onStartCommand(intent, 0, 1);
                more = true;
            }
            // Robolectric hands the started activities back newest first; Android starts them in order.
            List<Intent> started = new ArrayList<>();
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) started.add(0, intent);
            for (Intent next : started) {
                start(next);
                more = true;
            }
            // The |= keeps more true once any step has changed something, so another round runs to
            // idle whatever that step posted.
            more |= fireDueAlarms();
            more |= dropFinished();
            for (View root : roots()) more |= attachSurfaces(root);
            if (!more) return;
        }
    }

    /** Lets time pass: the main looper's clock advances while the app's threads and sockets run for real. */
    public void waitFor(long millis) {
        // The wait goes in steps of 100 ms: for 250 the loop runs with t at 0, 100 and 200, so 300
        // ms pass and the time is rounded up to the next 100.
        for (long t = 0; t < millis; t += 100) {
            try {
                // The real sleep gives the app's background threads and sockets time to run;
                // idleFor then moves the looper's clock by the same amount, so delayed messages
                // come due.
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // On an interrupt the wait ends early and the rest of the time does not pass.
                return;
            }
            ShadowLooper.shadowMainLooper().idleFor(Duration.ofMillis(100));
            settle();
        }
    }

    /** Time passes and frames are drawn, as on a device's display; this runs slides such as the drawer's. */
    public void frame() {
        for (int i = 0; i < 2; i++) {
            // Each of the two passes idles the looper for half a second, draws every root that has
            // a size into a throwaway bitmap and settles, so work driven by drawing gets to run.
            ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
            for (View root : roots())
                if (root.getWidth() > 0 && root.getHeight() > 0)
                    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            settle();
        }
    }

    public void back() {
        Activity activity = current();
        // With no activity on the stack, back only settles.
        if (activity != null) activity.onBackPressed();
        settle();
    }

    public void gps(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The accuracy is 5 m, and the fix carries the current wall and elapsed-realtime clocks,
        // so it looks freshly taken to whoever checks its age.
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        settle();
    }

    /**
     * The root views on screen, front first: an open drop-down list, the showing dialogs of the
     * current activity (or of no activity), then the activity.
     */
    public List<View> roots() {
        List<View> roots = new ArrayList<>();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Shown dialogs are walked newest first, so the front-most dialog comes first in the list.
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context owner = dialogs.get(i).getContext();
            while (!(owner instanceof Activity) && owner instanceof ContextWrapper) owner = ((ContextWrapper) owner).getBaseContext();
            // Dialogs owned by activities below the top are left out, since the top activity hides
            // their windows; a dialog owned by no activity is kept.
            if (dialogs.get(i).isShowing() && (owner == current() || !(owner instanceof Activity)))
                roots.add(dialogs.get(i).getWindow().getDecorView());
        }
        if (current() != null) roots.add(current().getWindow().getDecorView());
        ListPopupWindow list = ShadowListPopupWindow.getLatestListPopupWindow();
        // The latest popup list counts only if its anchor lies in one of the visible roots, and it
        // then goes in front of all of them.
        if (list != null && list.isShowing() && roots.contains(list.getAnchorView().getRootView()))
            roots.add(0, list.getListView().getRootView());
        return roots;
    }

    /** The first visible view whose id name or text, or for an empty field its hint, is the given word. */
    public View find(String key) {
        for (View root : roots()) {
            View v = find(root, key);
            if (v != null) return v;
        }
        return null;
    }

    private View find(View v, String key) {
        // A hidden or off-screen view is skipped with all its children, so a same-named view on a
        // page beside the pager's current one is not matched.
        if (!onScreen(v)) return null;
        // The id's entry name must match exactly, while text and hint ignore case. The hint counts
        // only for an empty field, the only time a user sees it. Parents are tested before their
        // children, depth first.
        if (key.equals(idName(v)) || (v instanceof TextView && (key.equalsIgnoreCase(((TextView) v).getText().toString())
                || ((TextView) v).length() == 0 && ((TextView) v).getHint() != null && key.equalsIgnoreCase(((TextView) v).getHint().toString()))))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), key);
                if (found != null) return found;
            }
        return null;
    }

    /** Taps the view; false if none is shown, Refused if it or a parent is disabled. */
    public boolean tap(String key) {
        View v = find(key);
        if (v == null) return false;
        // The check runs on the view that was found, before the climb below, and it covers every
        // parent of that view as well.
        refuseDisabled(v);
        // A touch on a view that takes no clicks goes to the first ancestor that does (or to the list row).
        while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof android.widget.AdapterView))
            v = (View) v.getParent();
        // performClick returns false when no click listener took the click. If the view is a row
        // of an AdapterView, the list then gets an item click at the row's position, as a real tap
        // on a row does.
        if (!v.performClick() && v.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        settle();
        return true;
    }

    /** Types into a field, or moves a slider (a SeekBar) to the given value. */
    public boolean type(String key, String text) {
        View v = find(key);
        // A null from find also fails this instanceof test, so a view that is not shown makes type
        // return false.
        if (!(v instanceof TextView || v instanceof AbsSeekBar)) return false;
        refuseDisabled(v);
        if (v instanceof AbsSeekBar) {
            slide((AbsSeekBar) v, Integer.parseInt(text));
        } else {
            // requestFocus comes first, as typing on a device goes to the focused field.
            v.requestFocus();
            ((TextView) v).setText(text);
        }
        settle();
        return true;
    }

    /** A finger put down and lifted at the value's place on the bar, as a drag there ends. */
    private static void slide(AbsSeekBar bar, int value) {
        // For a width of 500 with 25 padding on each side, the track is 450 wide; with min 0, max
        // 100 and value 40, x = 25 + 450 * 40 / 100 = 205.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight())
                * (value - bar.getMin()) / (float) (bar.getMax() - bar.getMin());
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same place and time make the bar take its progress from that x, as a
        // drag that ends there does.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Whether the view is shown and lies across the screen's width; a pager's other pages lie beside it. */
    public static boolean onScreen(View v) {
        if (!v.isShown()) return false;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int width = v.getRootView().getWidth();
        // A root or view with width 0 has not been laid out and counts as on screen. Otherwise the
        // view must overlap 0..width: a pager page at x 1080 on a root 1080 wide is off screen.
        return width == 0 || v.getWidth() == 0 || at[0] < width && at[0] + v.getWidth() > 0;
    }

    private static void refuseDisabled(View v) {
        // Walks from the view up through every View parent; the first disabled one found refuses
        // the action.
        for (Object p = v; p instanceof View; p = ((View) p).getParent())
            if (!((View) p).isEnabled()) throw new Refused("disabled");
    }

    public String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            // getResourceEntryName throws for ids that are not in the resources, such as generated
            // ones, and those views have no name.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Service service(String className) {
        Service service = services.get(className);
        if (service == null) {
            // create runs onCreate once; the instance is stored before being registered, so any
            // later start reuses it.
            service = Robolectric.buildService(classFor(className, Service.class)).create().get();
            services.put(className, service);
            // The binder that onBind returns is registered for intents naming this service, so a
            // later bindService from the app is answered with it.
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service.getClass()),
                    new ComponentName(app, className), service.onBind(new Intent(app, service.getClass())));
        }
        return service;
    }

    private void start(Intent intent) {
        // An implicit intent gets the class of the app's own activity that resolveActivity
        // matches, if that activity is in this package; otherwise its component stays null.
        if (intent.getComponent() == null) {
            ResolveInfo own = app.getPackageManager().resolveActivity(intent, 0);
            if (own != null && app.getPackageName().equals(own.activityInfo.packageName)) intent.setClassName(app, own.activityInfo.name);
        }
        // An intent still without a component, or one aimed at another package, is recorded in
        // handedOff and printed instead of being started.
        if (intent.getComponent() == null || !app.getPackageName().equals(intent.getComponent().getPackageName())) {
            handedOff.add(intent);
            System.out.println("-> other app: " + intent.getAction() + (intent.getType() == null ? "" : " " + intent.getType())
                    + (intent.getData() == null ? "" : " " + intent.getData()));
            return;
        }
        Activity top = current();
        // The old top is paused and stopped but kept on the stack. If it was started with
        // NO_HISTORY it is also finished, and dropFinished removes it in the next settle round.
        if (top != null && !top.isFinishing()) {
            ActivityController<? extends Activity> last = stack.get(stack.size() - 1);
            last.pause().stop();
            if ((top.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0) top.finish();
        }
        // CLEAR_TOP finishes every stacked activity of the target's class and CLEAR_TASK finishes
        // every stacked activity. A new instance is built either way, and dropFinished destroys
        // the finished ones later.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0)
            for (ActivityController<? extends Activity> c : stack)
                if (c.get().getClass().getName().equals(intent.getComponent().getClassName())
                        || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) c.get().finish();
        // setup runs create, start, post-create, resume and visible, so the new activity becomes
        // current and resumed at once.
        stack.add(Robolectric.buildActivity(classFor(intent.getComponent().getClassName(), Activity.class), intent).setup());
    }

    /** Destroys finished activities and resumes the one that comes to the top. */
    private boolean dropFinished() {
        boolean changed = false;
        // Walking from the top down keeps the lower indexes valid while entries are removed.
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (!c.get().isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            // Only the top activity was still resumed, so only it is paused and stopped here; the
            // ones below were stopped when they were covered.
            if (wasTop) c.pause().stop();
            c.destroy();
            // With A, B, C on the stack and B and C finished: C is removed and B resumed, then B
            // is removed as the new top and A is resumed.
            if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().start().resume().visible();
            changed = true;
        }
        return changed;
    }

    private boolean fireDueAlarms() {
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadow.getScheduledAlarms()) {
            // RTC alarms are due by wall-clock time, the others by SystemClock.elapsedRealtime,
            // which the looper's idleFor in waitFor advances.
            boolean rtc = alarm.getType() == AlarmManager.RTC || alarm.getType() == AlarmManager.RTC_WAKEUP;
            long now = rtc ? System.currentTimeMillis() : SystemClock.elapsedRealtime();
            if (alarm.getTriggerAtMs() > now) continue;
            // An alarm set with a listener instead of a PendingIntent has no operation and is
            // skipped.
            if (alarm.operation == null) continue;
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            // The alarm is cancelled before it is delivered, so it is not found due again in a
            // later round.
            alarmManager.cancel(alarm.operation);
            if (shadowOf(alarm.operation).isActivityIntent()) start(intent);
            else if (shadowOf(alarm.operation).isServiceIntent()) service(intent.getComponent().getClassName()).onStartCommand(intent, 0, 1);
            else app.sendBroadcast(intent);
            // One alarm per call: the delivery may change the scheduled list, so settle's next
            // round looks again.
            return true;
        }
        return false;
    }

    /**
     * The hardware renderer's part, which Robolectric lacks: a laid-out TextureView gets its
     * surface and its listener hears that it is available.
     */
    private static boolean attachSurfaces(View v) {
        if (v instanceof TextureView) {
            TextureView texture = (TextureView) v;
            // A texture that is already available, not laid out yet or has no listener needs
            // nothing, and returning false lets settle stop.
            if (texture.isAvailable() || texture.getWidth() == 0 || texture.getSurfaceTextureListener() == null) return false;
            texture.setSurfaceTexture(new SurfaceTexture(false));
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(texture.getSurfaceTexture(), texture.getWidth(), texture.getHeight());
            return true;
        }
        boolean attached = false;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) attached |= attachSurfaces(((ViewGroup) v).getChildAt(i));
        return attached;
    }

    /**
     * A device has its map data side-loaded: copies the libfnav3 stand-in's map (stubs/libfnav3/map,
     * beside the library's build folder target/native) to the app's map folder if that is missing.
     */
    private static void installMapData() {
        File mapDir = new File(StoragePaths.getSubDir());
        File source = new File(System.getProperty("jna.library.path", "target/native"), "../../stubs/libfnav3/map");
        // Nothing is copied if the map folder already exists, the source is missing or the folder
        // cannot be made, so an existing map is kept.
        if (mapDir.exists() || !source.isDirectory() || !mapDir.mkdirs()) return;
        try {
            for (File file : source.listFiles()) Files.copy(file.toPath(), new File(mapDir, file.getName()).toPath());
        } catch (IOException e) {
            // A failed copy becomes an unchecked exception, so the constructor fails at once.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> classFor(String name, Class<T> base) {
        try {
            // asSubclass throws ClassCastException when the named class is not a T, such as an
            // intent that names a class that is not an Activity.
            return (Class<? extends T>) Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
