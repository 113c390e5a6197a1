/*
 * Drives central and local messages through one session. A central message with an OK answer is
 * shown, answered and then closes by itself. Two local notes arrive through MessageService, the
 * message list is filtered, a code is sent with two parameters, and the store is reloaded to count
 * what was kept. note settles the app after posting, so the next text read sees the dialog.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import dk.pelvovia.cobralib.message.MessageService;

/** Central messages: popup, notice answer, list and filter, the local intent, and sending a code. */
@RunWith(RobolectricTestRunner.class)
public class CentralMessageTest extends CentralStandInApp {
    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private void note(String text) {
        // The intent names MessageService explicitly, so the service's start command receives it
        // with the text and the Chauffeur category as extras.
        app.startService(new Intent("dk.pelvovia.cobra.NEW_MESSAGE").setClass(app, MessageService.class)
                .putExtra("extra_text", text).putExtra("extra_type", "Chauffeur"));
        d.settle();
    }

    @Test
    public void messagesShowAreAnsweredListedAndCodesGoOut() throws Exception {
        start();
        show("Stop");
        central.command("message car 5 ok Subject | Call the central");
        show("OK");
        assertEquals("Call the central", text("dialogText"));
        d.tap("OK");
        JSONObject reply = await("messageRep");
        assertEquals(5, reply.getInt("id"));
        assertEquals("ok", reply.getString("answer"));
        // Five seconds of main looper time close the answered dialog, so no dialogText view
        // remains.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(5));
        assertNull(d.find("dialogText"));

        note("Local note");
        assertEquals("Local note", text("dialogText"));
        note("Second note"); // local messages all have id 0: a second one of the category is kept too
        assertEquals("Second note", text("dialogText"));

        menu(4);
        assertEquals("Second note", text("messageText"));
        d.tap("Filter");
        d.tap("buttonMessagesChauffeur");
        // The list refills after the filter changes, so the test waits for the text instead of
        // reading it at once.
        until(() -> text("messageText").equals("Call the central"));
        assertEquals("Call the central", text("messageText"));

        d.tap("Send message");
        d.type("edit_hrt_1", "12");
        d.type("edit_hrt_2", "3");
        d.type("edit_hrt_3", "4");
        d.tap("OK");
        JSONObject request = await("request");
        // The first field becomes the request type, and the other two become its params array.
        assertEquals("12", request.getString("type"));
        assertEquals("[\"3\",\"4\"]", request.getJSONArray("params").toString());

        central.command("message car 5 ok Subject | Call the central"); // sent again: stored once
        d.waitFor(1000);
        menu(6);
        d.tap("syncSend");
        Field store = MessageStore.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null); // as after a restart, the store reads back what sync wrote
        // Three messages: the central one once despite being sent twice, plus the two local notes.
        assertEquals(3, MessageStore.getInstance(app).getMessages(Arrays.asList(MessageCategory.values())).size());
    }
}
