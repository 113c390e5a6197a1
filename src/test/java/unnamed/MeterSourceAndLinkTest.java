/*
 * Checks how TaximeterFactory picks a meter class from the data source setting, and how
 * BluetoothLink frames bytes over a paired meter socket. Sent frames must be escaped and carry a
 * set-bit checksum; received frames with a bad checksum or cut short must be dropped; a frame over
 * a kilobyte must still arrive. Received frames and errors reach the test through
 * TaximeterService's static handler on the main looper, which the test idles to deliver them.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothSocket;

import dk.pelvovia.cobra.AppDriver;
import dk.pelvovia.cobra.com.TaximeterService;

/** Which meter the data source setting picks, and the TM3 link's frames (stuffing, set-bit checksum). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class MeterSourceAndLinkTest {

    @Test
    public void theDataSourceSettingPicksTheMeterAndAnUnknownOneTheDefault() {
        Context ctx = RuntimeEnvironment.getApplication();
        AppConfig.init(ctx);
        // Codes 0 to 3 each map to their own meter; 9 matches none and falls back to
        // AllcomTaximeter, the same class as 0.
        int[] codes = {0, 1, 2, 3, 9};
        Class<?>[] meters = {AllcomTaximeter.class, Tm3Taximeter.class, ExternalTaximeter.class, SimulatorTaximeter.class, AllcomTaximeter.class};
        for (int i = 0; i < codes.length; i++) {
            Config.getInstance(ctx).setConfig(new ConfigEntry(12, 0, "int", String.valueOf(codes[i]), 1, "Data source", "default", 0));
            // Reset before each lookup, so the setting just written decides the meter.
            TaximeterFactory.reset();
            assertEquals(meters[i], TaximeterFactory.getTaximeter(ctx).getClass());
        }
    }

    @Test
    public void meterFramesAreStuffedAndABadChecksumOrACutFrameIsDropped() throws Exception {
        ShadowBluetoothSocket socket = AppDriver.pairMeter();
        final List<byte[]> frames = new ArrayList<>();
        // Message 1 carries a received frame's payload under "DATA".
        TaximeterService.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) frames.add(msg.getData().getByteArray("DATA"));
            }
        };
        BluetoothLink link = new BluetoothLink(null);
        link.start();
        // Waits up to 50 rounds of 20 ms for the link to connect before sending.
        for (int i = 0; i < 50 && !link.isConnected(); i++) Thread.sleep(20);

        // payload 02 03 10 41 has 6 set bits; delimiters and DLE inside the frame go as DLE pairs
        link.send(new byte[] {2, 3, 0x10, 0x41}, 4);
        byte[] sent = new byte[13];
        new DataInputStream(socket.getOutputStreamSink()).readFully(sent);
        // The expected 13 bytes are STX 2; then 02, 03 and 10 escaped as 10 11, 10 12 and 10 10;
        // plain 41; the checksum 6 as four little-endian bytes 06 00 00 00; and ETX 3.
        assertArrayEquals(new byte[] {2, 0x10, 0x11, 0x10, 0x12, 0x10, 0x10, 0x41, 6, 0, 0, 0, 3}, sent);

        OutputStream meter = socket.getInputStreamFeeder();
        meter.write(new byte[] {2, 0x41, 1, 0, 0, 0, 3}); // 0x41 has 2 set bits, not 1
        meter.write(new byte[] {2, 0x55}); // cut short by the next STX
        // The checksum's first byte 03 is itself escaped as 10 12, so escaping covers the checksum
        // too.
        meter.write(new byte[] {2, 0x10, 0x12, 0x10, 0x10, 0x10, 0x12, 0, 0, 0, 3}); // 03 10, 3 bits
        meter.flush();
        for (int i = 0; i < 100 && frames.isEmpty(); i++) {
            Thread.sleep(20);
            // Idling the main looper delivers the handler's messages; the loop ends at the first
            // frame or after 100 rounds.
            shadowOf(Looper.getMainLooper()).idle();
        }
        link.shutdown();

        // Only the third frame gets through, as its decoded payload 03 10.
        assertEquals(1, frames.size());
        assertArrayEquals(new byte[] {3, 0x10}, frames.get(0));
    }

    @Test
    public void aFrameOverAKilobyteIsTakenAndALinkThatCannotReconnectPausesBetweenReads() throws Exception {
        OutputStream meter = AppDriver.pairMeter().getInputStreamFeeder();
        final List<byte[]> frames = new ArrayList<>();
        // Each message 4 is counted as a link error.
        final int[] errors = {0};
        TaximeterService.handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) frames.add(msg.getData().getByteArray("DATA"));
                if (msg.what == 4) errors[0]++;
            }
        };
        BluetoothLink link = new BluetoothLink(null);
        link.start();
        for (int i = 0; i < 50 && !link.isConnected(); i++) Thread.sleep(20);
        // With the adapter disabled, the link cannot reconnect once reads fail.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);

        // 1 STX + 1100 payload + 4 checksum + 1 ETX = 1106 bytes; the zero payload has checksum 0,
        // and no byte needs escaping.
        byte[] frame = new byte[1106]; // 1100 zero bytes and checksum 0
        frame[0] = 2;
        frame[1105] = 3;
        Thread sender = new Thread(() -> {
            try {
                meter.write(frame);
            } catch (java.io.IOException e) {
            }
        });
        sender.start(); // once the sender has ended, the link's reads fail
        // Waits up to 300 rounds of 20 ms, 6 s in all, for the first error.
        for (int i = 0; i < 300 && errors[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A further 1.5 s, in which a link retrying without pause would post many more errors; at
        // most 3 are allowed.
        Thread.sleep(1500);
        link.shutdown();
        shadowOf(Looper.getMainLooper()).idle();

        // The 1100-byte payload arrives whole as the first frame.
        assertEquals(1100, frames.get(0).length);
        assertTrue(String.valueOf(errors[0]), errors[0] <= 3);
    }
}
