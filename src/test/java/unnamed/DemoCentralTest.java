/*
 * Runs the launched app against the demo central, where telegrams are read from message*.json
 * files in the GPX directory and no socket is used. The first file is picked up while the main
 * looper idles, and its text reaches MessageStore while nothing is sent to central. A second file
 * is then fed by hand through the demo file chooser, which is opened from menu entry 8.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The demo central (255.255.255.255:0): no socket, message*.json files fed in, and the demo file chooser. */
@RunWith(RobolectricTestRunner.class)
public class DemoCentralTest extends CentralStandInApp {
    private void write(String name, String telegram) throws Exception {
        // Telegram files go into the GPX directory, the folder the demo central reads.
        Files.write(new File(StoragePaths.getGpxDir(), name).toPath(), telegram.getBytes());
    }

    @Test
    public void demoCentralFeedsTestFolderFiles() throws Exception {
        // Config entries 2 and 3 hold the server address and port, as the settings test reads them
        // back; here they get the demo central's address and port 0.
        prepare("2", "255.255.255.255", "3", "0");
        // The folder is created first, because Files.write does not create missing parent
        // directories.
        new File(StoragePaths.getGpxDir()).mkdirs();
        write("message1.json", "{\"tlgType\":\"message\",\"tlgSeq\":1,\"buffer\":\"car\",\"id\":9,\"message\":\"Demo text\"}");
        d.launch();
        login();
        show("Stop");
        // 190 s of looper time is given so the demo central's timed pickup of message1.json runs.
        ShadowLooper.shadowMainLooper().idleFor(Duration.ofSeconds(190));
        assertEquals("[Demo text]", MessageStore.getInstance(app).getMessages(Arrays.asList(MessageCategory.values())).toString());
        // An empty received list shows the demo central sent nothing over a connection.
        assertTrue(central.received().isEmpty());

        write("message2.json", "{\"tlgType\":\"assignment\",\"tlgSeq\":2,\"trip\":{\"info\":\"Demo trip\",\"timeoutAutoNo\":30,"
                + "\"showInfo\":true,\"tripRef\":77,\"answerType\":\"yesno\"},\"persons\":[],\"addresses\":[],\"nodes\":[]}");
        menu(8);
        // The clear action comes before the file name is tapped, so the chooser feeds
        // message2.json as an assignment.
        d.tap("button_action_clear");
        d.tap("message2.json");
        show("Demo trip");
        assertTrue(d.find("Demo trip") != null);
    }
}
