/*
 * Reads DataInput values in little-endian byte order from an InputStream. Each multi-byte number
 * is read in full into an eight-byte scratch array and assembled lowest byte first. Bytes,
 * booleans, readFully, readLine, readUTF and skipBytes go straight to the wrapped DataInputStream,
 * so readUTF keeps its big-endian length prefix. Every multi-byte read reuses the same scratch
 * array, so calls on one instance must not overlap across threads.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("BooleanMethodIsAlwaysInverted")
public final class LittleEndianDataInput implements DataInput {
    protected final InputStream stream;
    protected final DataInputStream dataStream;
    protected final byte[] scratch;

    public LittleEndianDataInput(InputStream stream) {
        this.stream = stream;
        this.dataStream = new DataInputStream(this.stream);
        // Sized for a long, the largest value read: 64 / 8 = 8 bytes.
        this.scratch = new byte[Long.SIZE / Byte.SIZE];
    }

    @Override
    public final boolean readBoolean() throws IOException {
        return this.dataStream.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        return this.dataStream.readByte();
    }

    @Override
    public final char readChar() throws IOException {
        this.dataStream.readFully(this.scratch, 0, Character.SIZE / Byte.SIZE);
        // For example, the bytes 0x41 0x00 give (0x00 << 8) | 0x41 = 'A'.
        return (char)(((this.scratch[1] & 0xFF) << Byte.SIZE) | (this.scratch[0] & 0xFF));
    }

    @Override
    public final double readDouble() throws IOException {
        // Goes through readLong so the double's bits use the same little-endian order; readFloat
        // does the same through readInt.
        return Double.longBitsToDouble(this.readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(this.readInt());
    }

    @Override
    public final void readFully(byte[] buffer) throws IOException {
        this.dataStream.readFully(buffer, 0, buffer.length);
    }

    @Override
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.dataStream.readFully(buffer, offset, length);
    }

    @Override
    public final int readInt() throws IOException {
        this.dataStream.readFully(this.scratch, 0, Integer.SIZE / Byte.SIZE);
        // The top byte is left unmasked because shifting it by 24 puts its sign in bit 31. The
        // lower bytes are masked with 0xFF so sign extension cannot set higher bits. For example,
        // the bytes 01 00 00 80 give 0x80000001 = -2147483647.
        return (this.scratch[3] << (Byte.SIZE * 3)) | ((this.scratch[2] & 0xFF) << (Byte.SIZE * 2)) | ((this.scratch[1] & 0xFF) << Byte.SIZE) | (this.scratch[0] & 0xFF);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final String readLine() throws IOException {
        return this.dataStream.readLine();
    }

    @Override
    public final long readLong() throws IOException {
        this.dataStream.readFully(this.scratch, 0, Long.SIZE / Byte.SIZE);
        // Works like readInt over eight bytes. Each byte is widened to long before its shift,
        // because an int shift by 32 or more would wrap the shift count.
        return ((long)this.scratch[7] << (Byte.SIZE * 7))
                | ((long)(this.scratch[6] & 0xFF) << (Byte.SIZE * 6))
                | ((long)(this.scratch[5] & 0xFF) << (Byte.SIZE * 5))
                | ((long)(this.scratch[4] & 0xFF) << (Byte.SIZE * 4))
                | ((long)(this.scratch[3] & 0xFF) << (Byte.SIZE * 3))
                | ((long)(this.scratch[2] & 0xFF) << (Byte.SIZE * 2))
                | ((long)(this.scratch[1] & 0xFF) << Byte.SIZE)
                | (long)(this.scratch[0] & 0xFF);
    }

    @Override
    public final short readShort() throws IOException {
        this.dataStream.readFully(this.scratch, 0, Short.SIZE / Byte.SIZE);
        // The cast keeps only 16 bits, so the bytes FF FF give -1, while readUnsignedShort returns
        // 65535 for the same bytes.
        return (short)(((this.scratch[1] & 0xFF) << Byte.SIZE) | (this.scratch[0] & 0xFF));
    }

    @Override
    public final String readUTF() throws IOException {
        return this.dataStream.readUTF();
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        return this.dataStream.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        this.dataStream.readFully(this.scratch, 0, Short.SIZE / Byte.SIZE);
        return ((this.scratch[1] & 0xFF) << Byte.SIZE) | (this.scratch[0] & 0xFF);
    }

    @Override
    public final int skipBytes(int count) throws IOException {
        // May skip fewer bytes than requested; the return value gives the actual count.
        return this.dataStream.skipBytes(count);
    }
}
