package unnamed;

import static org.junit.Assert.assertArrayEquals;

import java.util.ArrayList;

import org.junit.Test;

public class ByteStufferTest {

    @Test
    public void frameBytesAreEscapedAndRestored() {
        byte[] payload = {0x41, 0x02, 0x03, 0x10, 0x42};
        byte[] escaped = ByteStuffer.escape(payload, 0, payload.length);
        assertArrayEquals(new byte[]{0x41, 0x10, 0x11, 0x10, 0x12, 0x10, 0x10, 0x42}, escaped);

        ArrayList<Byte> received = new ArrayList<>();
        for (byte b : escaped) received.add(b);
        assertArrayEquals(payload, ByteStuffer.unescape(received, 0, received.size()));
    }
}
