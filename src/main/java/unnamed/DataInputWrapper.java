/*
 * Forwards every DataInput read unchanged to a wrapped input, so a subclass overrides only the
 * reads it needs to change. No method buffers or changes data. Each call keeps the wrapped input's
 * byte order, blocking and exceptions. Any state, such as the read position, lives in the wrapped
 * object.
 */
package unnamed;

import java.io.DataInput;

public abstract class DataInputWrapper implements DataInput {
    // DataInput to which reads are delegated
    protected final DataInput input;

    /**
     * The input is stored as given with no null check, so a null input fails only on the first
     * read, with a NullPointerException.
     */
    public DataInputWrapper(DataInput input) {
        this.input = input;
    }

    @Override
    public boolean readBoolean() throws java.io.IOException {
        return input.readBoolean();
    }

    @Override
    public byte readByte() throws java.io.IOException {
        return input.readByte();
    }

    @Override
    public char readChar() throws java.io.IOException {
        return input.readChar();
    }

    @Override
    public double readDouble() throws java.io.IOException {
        return input.readDouble();
    }

    @Override
    public float readFloat() throws java.io.IOException {
        return input.readFloat();
    }

    @Override
    public void readFully(byte[] buffer) throws java.io.IOException {
        input.readFully(buffer);
    }

    @Override
    public void readFully(byte[] buffer, int offset, int count) throws
            java.io.IOException {
        input.readFully(buffer, offset, count);
    }

    @Override
    public int readInt() throws java.io.IOException {
        return input.readInt();
    }

    /**
     * The annotation only silences the deprecation warning for readLine; the call is still
     * forwarded as is.
     */
    @SuppressWarnings("deprecation")
    @Override
    public String readLine() throws java.io.IOException {
        return input.readLine();
    }

    @Override
    public long readLong() throws java.io.IOException {
        return input.readLong();
    }

    @Override
    public short readShort() throws java.io.IOException {
        return input.readShort();
    }

    @Override
    public String readUTF() throws java.io.IOException {
        return input.readUTF();
    }

    @Override
    public int readUnsignedByte() throws java.io.IOException {
        return input.readUnsignedByte();
    }

    @Override
    public int readUnsignedShort() throws java.io.IOException {
        return input.readUnsignedShort();
    }

    /**
     * Returns the count the wrapped input actually skipped, which may be fewer than requested.
     */
    @Override
    public int skipBytes(int count) throws java.io.IOException {
        return input.skipBytes(count);
    }
}
