/*
 * Byte stuffing for framed data: escape replaces each 0x02, 0x03 and 0x10 with 0x10 followed by
 * 0x11, 0x12 or 0x10, and unescape turns those pairs back into single bytes. Both methods collect
 * the output in a growing list and convert it to a byte array at the end.
 */
package unnamed;

import java.util.ArrayList;

public class ByteStuffer {

    /**
     * Each element must be a Byte, because the cast unboxes it and any other element type throws.
     */
    private static byte[] toByteArray(ArrayList list) {
        byte[] array = new byte[list.size()];
        for (int i = 0; i < list.size(); i++)
            array[i] = (byte) list.get(i);
        return array;
    }

    // reverses escape(): 0x10 0x11 -> 0x02, 0x10 0x12 -> 0x03, 0x10 0x10 -> 0x10
    public static byte[] unescape(ArrayList data, int index, int length) {
        // length is the exclusive end index, not a count from index. A 0x10 as the last byte, or
        // followed by any other byte, is copied unchanged; for example, 10 11 41 becomes 02 41.
        ArrayList unescaped = new ArrayList();
        for (int i = index; i < length; i++) {
            if (i < length - 1 && (byte) data.get(i) == 0x10 && (byte) data.get(i + 1) == 0x11) {
                unescaped.add((byte) 0x02);
                ++i;
            } else if (i < length - 1 && (byte) data.get(i) == 0x10 && (byte) data.get(i + 1) == 0x12) {
                unescaped.add((byte) 0x03);
                ++i;
            } else if (i < length - 1 && (byte) data.get(i) == 0x10 && (byte) data.get(i + 1) == 0x10) {
                unescaped.add((byte) 0x10);
                ++i;
            } else {
                unescaped.add(data.get(i));
            }
        }
        return toByteArray(unescaped);
    }

    // escapes 0x02, 0x03 and 0x10 as two-byte sequences starting with 0x10
    public static byte[] escape(byte[] data, int index, int length) {
        // Uses the same end-index convention. For example, 02 41 10 becomes 10 11 41 10 10, so the
        // output is at most twice the input range.
        ArrayList escaped = new ArrayList();
        for (int i = index; i < length; i++) {
            if (data[i] == 0x02) {
                escaped.add((byte) 0x10);
                escaped.add((byte) 0x11);
            } else if (data[i] == 0x03) {
                escaped.add((byte) 0x10);
                escaped.add((byte) 0x12);
            } else if (data[i] == 0x10) {
                escaped.add((byte) 0x10);
                escaped.add((byte) 0x10);
            } else {
                escaped.add(data[i]);
            }
        }
        return toByteArray(escaped);
    }

}
