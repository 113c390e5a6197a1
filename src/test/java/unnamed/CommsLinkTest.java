/*
 * Tests the central link against a socket the test itself listens on. setUp clears CentralCobra's
 * static fields and the locator, resets config, state and user, and points config at the listener.
 * It then starts CentralService, accepts its socket and idles the main looper until the link
 * reports up. send writes one STX/ETX frame, and next reads the app's frames byte by byte while
 * idling the looper. push sends a numbered telegram and waits for its ack; login runs the connect
 * and login exchange with the given loginRep.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.pelvovia.cobra.central.CentralCobra;
import dk.pelvovia.cobralib.central.CentralService;
import dk.pelvovia.cobralib.message.MessageService;

/**
 * The app's central link (CentralService, ConnectionTask, CentralCobra, StateManager) against a
 * test-local central on a loopback socket, speaking the JSON telegrams in STX/ETX frames.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class CommsLinkTest {
    private Context context;
    private ServerSocket server;
    private Socket peer;
    private InputStream in;
    private CentralClient central;
    /**
     * Sequence number of the next telegram the test sends; JUnit builds a new instance per test,
     * so each test starts again at 0.
     */
    private int seq = 0;
    /**
     * A one-element array lets the anonymous listener write the flag that the setup loop polls.
     */
    private final boolean[] linkUp = new boolean[1];

    @Before
    public void setUp() throws Exception {
        // These static fields outlive a test in the same process, so they are cleared before the
        // locator hands out a new client.
        for (String name : new String[]{"mCentral", "mContext", "mComService"}) {
            Field f = CentralCobra.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        CentralLocator.reset();
        context = RuntimeEnvironment.getApplication();
        AppConfig.init(context);
        StateManager.initialize(context);
        StateManager.getInstance().changeState(InitState.getInstance());
        AppSession.getInstance().setUser(null);
        // The 5 s accept timeout makes a missing connection fail setUp instead of hanging.
        server = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        Config.getInstance(context).setConfig(new ConfigEntry(2, 0, "string", "127.0.0.1", 1, "Central ip", "default", 0));
        Config.getInstance(context).setConfig(new ConfigEntry(3, 0, "int", String.valueOf(server.getLocalPort()), 1, "Central port", "default", 0));

        central = CentralLocator.getCentral(context);
        central.registerOnConnectionChangeListener(new OnConnectionChangeListener() {
            public void onConnectionChanged(boolean connected, boolean isCentral) {
                // Only reports with isCentral false change the flag.
                if (!isCentral) linkUp[0] = connected;
            }
        });
        // Starting the service opens the connection, so accept must come after this call.
        Robolectric.setupService(CentralService.class);
        peer = server.accept();
        in = peer.getInputStream();
        // Up to 500 rounds of 10 ms, about five seconds, running posted main-looper work that
        // delivers the connection callback.
        for (int i = 0; i < 500 && !linkUp[0]; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(linkUp[0]);
    }

    @After
    public void tearDown() throws Exception {
        central.Disconnect();
        peer.close();
        server.close();
    }

    private void send(String json) throws Exception {
        OutputStream out = peer.getOutputStream();
        out.write(2);
        // ISO-8859-1 turns each char below 256 into one byte, matching how next decodes the app's
        // frames.
        out.write(json.getBytes("ISO-8859-1"));
        out.write(3);
        out.flush();
    }

    /** Sends a central telegram with the next sequence number and waits for the app's ack. */
    private void push(String type, String body) throws Exception {
        int n = seq++;
        // With seq 1, push("loginRep", "\"result\":\"granted\"") sends
        // {"tlgType":"loginRep","tlgSeq":1,"result":"granted"}; an empty body leaves out the
        // comma.
        send("{\"tlgType\":\"" + type + "\",\"tlgSeq\":" + n + (body.isEmpty() ? "" : "," + body) + "}");
        JSONObject ack;
        // Acks for earlier telegrams are skipped until one carries this telegram's number.
        do {
            ack = next("ack");
        } while (ack.getInt("seq") != n);
    }

    /** The next telegram of the given type the app sends (others are skipped). */
    private JSONObject next(String type) throws Exception {
        ByteArrayOutputStream frame = null;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            // Runs main-looper work, so the app's queued sends go out while the test is reading.
            shadowOf(Looper.getMainLooper()).idle();
            while (in.available() > 0) {
                int c = in.read();
                // STX starts a new frame and drops any partial one; bytes outside a frame are
                // ignored.
                if (c == 2) {
                    frame = new ByteArrayOutputStream();
                } else if (c == 3 && frame != null) {
                    JSONObject tlg = new JSONObject(frame.toString("ISO-8859-1"));
                    frame = null;
                    // Frames of other types are discarded, so a later next cannot return them.
                    if (tlg.getString("tlgType").equals(type)) return tlg;
                } else if (frame != null) {
                    frame.write(c);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the app sent no " + type);
    }

    private JSONObject login(String loginRep) throws Exception {
        assertTrue(central.Connect("17", "1234"));
        JSONObject connectReq = next("connectReq");
        // The app's first telegram carries sequence 0.
        assertEquals(0, connectReq.getInt("tlgSeq"));
        push("connectRep", "\"protocolVersion\":1,\"compression\":0,\"encryption\":0,\"booking\":\"Test\"");
        // loginReq follows the connect reply, so it is read only after push has seen that reply
        // acked.
        JSONObject loginReq = next("loginReq");
        push("loginRep", loginRep);
        return loginReq;
    }

    @Test
    public void loginGrantedStoresTheCarNumber() throws Exception {
        JSONObject loginReq = login("\"result\":\"granted\",\"carno\":42");
        // driverId 17 and pin 1234 are the two Connect arguments, and carno 42 from the reply
        // becomes the car id.
        assertEquals(17, loginReq.getInt("driverId"));
        assertEquals("1234", loginReq.getString("pin"));
        assertEquals("background", next("statusRep").getString("cause"));
        assertTrue(central.isConnected());
        assertEquals("42", central.getCarId());
        assertEquals("Test", central.getInfo().getName());
    }

    @Test
    public void loginRefusedRaisesLoginDenied() throws Exception {
        final List<String> errors = new ArrayList<>();
        ErrorListener listener = new ErrorListener() {
            public void onError(AssignmentError error, int n, String text) {
                errors.add(error + ":" + text);
            }
        };
        // Removed in finally, so the listener does not stay on the singleton state manager if
        // login throws.
        StateManager.getInstance().addErrorListener(listener);
        try {
            login("\"result\":\"denied\",\"message\":\"wrong pin\"");
        } finally {
            StateManager.getInstance().removeErrorListener(listener);
        }
        // The reply's message text is passed on with LOGINDENIED, and the client stays
        // disconnected with no car id.
        assertEquals(Arrays.asList(AssignmentError.LOGINDENIED + ":wrong pin"), errors);
        assertFalse(central.isConnected());
        assertNull(central.getCarId());
    }

    @Test
    public void assignmentOffDutyIsDeclinedWithItsCode() throws Exception {
        login("\"result\":\"granted\",\"carno\":42");
        next("statusRep");
        StateManager.getInstance().changeState(OffDutyState.getInstance());
        // Going off duty sends a status report first, and it is read before the offer is pushed.
        assertEquals("offduty", next("statusRep").getString("status"));
        push("assignment", "\"trip\":{\"info\":\"Main St\",\"timeoutAutoNo\":30,\"showInfo\":true,\"tripRef\":555},"
                + "\"persons\":[],\"addresses\":[],\"nodes\":[]");
        JSONObject reply = next("assignmentRep");
        assertEquals(555, reply.getInt("tripRef"));
        // The offer is declined with answer offduty, quoting the trip's tripRef.
        assertEquals("offduty", reply.getString("answer"));
    }

    @Test
    public void aRepeatedMessageIdIsStoredOnce() throws Exception {
        // Cleared because the store is a singleton that earlier tests in the process may have
        // filled.
        MessageStore.getInstance(context).clear();
        MessageService service = Robolectric.setupService(MessageService.class);
        final List<String> shown = new ArrayList<>();
        service.addListener(new EventCallback() {
            public void dispatch(InboxMessage message) {
                shown.add(message.toString());
            }
        });
        login("\"result\":\"granted\",\"carno\":42");
        StateManager.getInstance().changeState(ConnectingState.getInstance());
        push("message", "\"buffer\":\"car\",\"id\":7,\"message\":\"Call the central\"");
        // The same buffer and id again: the listener and the store see it only once.
        push("message", "\"buffer\":\"car\",\"id\":7,\"message\":\"Call the central\"");
        // The same id 7 in another buffer counts as a new message.
        push("message", "\"buffer\":\"chauffeur\",\"id\":7,\"message\":\"Other buffer\"");
        assertEquals(Arrays.asList("Call the central", "Other buffer"), shown);
        ArrayList stored = MessageStore.getInstance(context).getMessages(Arrays.asList(MessageCategory.values()));
        assertEquals(2, stored.size());
        // The chauffeur message comes first in the stored list.
        assertEquals(MessageCategory.Chauffeur, ((InboxMessage) stored.get(0)).getSender());
    }

    @Test
    public void aShiftTelegramMissingAFieldIsStillAcked() throws Exception {
        login("\"result\":\"granted\",\"carno\":42");
        // push returning shows the app acked the telegram even with a field missing.
        push("emptyShift", "\"carId\":42,\"driverId\":17");
    }

    @Test
    public void anOverviewListsEachZoneOnce() throws Exception {
        // Parsed straight from JSON, with no link involved; each zoneInfo row follows the order of
        // the format string.
        ZoneOverviewResponse overview = new ZoneOverviewResponse(new JSONObject("{\"tlgType\":\"overview\",\"tlgSeq\":1,"
                + "\"format\":\"zone,availablecars,maxwait\",\"zoneInfo\":[[1,3,5],[2,0,0]]}"));
        assertEquals(2, overview.getZones().size());
        // For the first row [1,3,5], getDay returns its availablecars value, 3.
        assertEquals(3, ((DateInfo) overview.getZones().get(0)).getDay());
    }

    @Test
    public void districtRegisterSendsTheLabels() throws Exception {
        login("\"result\":\"granted\",\"carno\":42");
        // Zone 12, SOON_AVAIL and MANUAL become the telegram fields zone, cause soonAvailable and
        // registerType manual.
        central.sendDistRegister(new DistrictRequest(12, DistrictRequestType.SOON_AVAIL, SelectionMode.MANUAL));
        JSONObject register = next("register");
        assertEquals(12, register.getInt("zone"));
        assertEquals("soonAvailable", register.getString("cause"));
        assertEquals("manual", register.getString("registerType"));
    }
}
