/*
 * Checks both ends of the event log: a line sent through FLog after the logback set-up is written
 * to the event file in the separator form the event log screen splits, and ReverseLineInputStream
 * reads that kind of file back. The first test needs mounted external storage and AppConfig
 * initialised before LoggerConfig.configure, because the event file path comes from StoragePaths.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * FLog.logEvent goes through LoggerConfig's logback set-up into the event file that the event log
 * screen reads, in the "date - logger - [thread] : message" form LogEntryView splits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommsLoggingTest {

    @Test
    public void eventsAreWrittenToTheEventLogFile() throws Exception {
        // Storage is reported as mounted before anything is configured, so the storage-based event
        // file path can be resolved and opened.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppConfig.init(RuntimeEnvironment.getApplication());
        LoggerConfig.configure();

        FLog.logEvent("Logged on central");

        String log = new String(Files.readAllBytes(new File(StoragePaths.getEventLogFile()).toPath()), StandardCharsets.UTF_8);
        // (?s) lets the leading .* run over the date and any earlier lines, the thread name may be
        // anything up to the closing bracket, and \s* allows the trailing line ending.
        assertTrue(log, log.matches("(?s).* - EVENT - \\[[^]]+\\] : Logged on central\\s*"));
    }

    @Test
    public void theLogIsReadBackwardsFromAnEmptyFileAndWithBytesOver127() throws Exception {
        File file = File.createTempFile("eventlog", ".txt");
        // A zero-length file gives -1 on the very first read rather than failing.
        assertEquals(-1, new ReverseLineInputStream(file).read());

        Files.write(file.toPath(), new byte[] {(byte) 0xFF, '\n'});
        ReverseLineInputStream in = new ReverseLineInputStream(file);
        // The byte 0xFF comes back as 255, not as a negative value, so a byte over 127 can't be
        // mistaken for end of stream; the one-line file yields its byte, then its newline, then
        // -1.
        assertEquals(0xFF, in.read());
        assertEquals('\n', in.read());
        assertEquals(-1, in.read());
    }
}
