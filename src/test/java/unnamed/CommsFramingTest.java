package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import dk.pelvovia.cobralib.central.CentralService;

/**
 * The central link's framing over a loopback socket: CentralService.send writes STX, the stuffed
 * payload and ETX; ConnectionTask reads such a frame back into the listener's text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommsFramingTest {

    @Test
    public void framesAreStuffedOnSendAndRestoredOnReceive() throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        server.setSoTimeout(5000);
        final CountDownLatch connected = new CountDownLatch(1);
        final BlockingQueue<String> received = new LinkedBlockingQueue<>();
        CentralService service = Robolectric.buildService(CentralService.class).get();
        service.setListener(new CentralListener() {
            public void onConnect() { connected.countDown(); }
            public void onReconnect() { }
            public void onDisconnect() { }
            public void onReceive(String text) { received.add(text); }
        });
        service.connect("127.0.0.1", server.getLocalPort());
        Socket peer = server.accept();
        assertTrue(connected.await(5, TimeUnit.SECONDS));

        String text = "a\u0002b\u0003c\u0010d";
        byte[] frame = {2, 'a', 0x10, 0x11, 'b', 0x10, 0x12, 'c', 0x10, 0x10, 'd', 3};
        assertTrue(service.send(text));
        byte[] wire = new byte[frame.length];
        new DataInputStream(peer.getInputStream()).readFully(wire);
        assertArrayEquals(frame, wire);

        // Bytes before the STX are dropped.
        peer.getOutputStream().write('x');
        peer.getOutputStream().write(frame);
        peer.getOutputStream().flush();
        assertEquals(text, received.poll(5, TimeUnit.SECONDS));

        // A multi-byte charset sends every byte of the text.
        service.setCharset("UTF-8");
        peer.setSoTimeout(5000);
        assertTrue(service.send("Ø1"));
        wire = new byte[5];
        new DataInputStream(peer.getInputStream()).readFully(wire);
        assertArrayEquals(new byte[]{2, (byte) 0xC3, (byte) 0x98, '1', 3}, wire);

        service.disconnect();
        peer.close();
        server.close();
    }
}
