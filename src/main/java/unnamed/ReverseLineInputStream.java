/*
 * Serves a file's bytes one at a time so that a line reader sees the lines in reverse order, each
 * still in forward byte order. readPreviousLine moves a window one line towards the start of the
 * file by scanning back for a newline byte. read drains that window byte by byte. An empty file
 * yields end of stream on the first read.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Yields the lines of a file starting with the last one.
 */
public class ReverseLineInputStream extends InputStream {
    /**
     * lineEnd is the start of the current window and readEnd its exclusive end. position is the
     * next byte read returns. All three become -1 once the start of the file has been passed.
     */
    long lineEnd = -1;
    long readEnd = -1;
    long position = -1;
    long fileEnd = -1;
    /**
     * Last byte of the file, loaded once; it decides whether the last line needs a line break
     * added.
     */
    int lastByte = -1;
    RandomAccessFile file;

    public ReverseLineInputStream(File file) throws FileNotFoundException {
        this.file = new RandomAccessFile(file, "r");
        this.lineEnd = file.length();
        this.readEnd = file.length();
        this.fileEnd = file.length() - 1;
        this.position = this.readEnd;
    }

    private void readPreviousLine() throws IOException {
        if (this.lastByte == -1 && this.fileEnd >= 0) {
            this.file.seek(this.fileEnd);
            this.lastByte = this.file.readByte();
        }
        this.readEnd = this.lineEnd;
        if (this.readEnd == 0) {
            this.readEnd = -1;
            this.lineEnd = -1;
            this.position = -1;
            return;
        }
        // The scan starts two bytes before the window end, skipping the newline that ends the
        // window, and stops at the previous byte 10. For "ab\ncd\n", the first window is bytes
        // 3..6 ("cd\n") and the next is bytes 0..3.
        long j = this.lineEnd - 1;
        while (true) {
            j--;
            if (j < 0) {
                break;
            }
            this.file.seek(j);
            if (this.file.readByte() == 10 && j != this.fileEnd) {
                break;
            }
        }
        // If no newline was found, j is -1 and the window starts at byte 0.
        this.lineEnd = j + 1;
        this.position = this.lineEnd;
    }

    @Override
    public void close() throws IOException {
        if (this.file != null) {
            this.file.close();
            this.file = null;
        }
    }

    @Override
    public int read() throws IOException {
        if (this.position < this.readEnd) {
            this.file.seek(this.position++);
            return this.file.readByte() & 0xff;
        } else if (this.position > this.fileEnd && this.lineEnd < this.readEnd) {
            readPreviousLine();
            if (this.lastByte == 10 || this.lastByte == 13) {
                return read();
            }
            return 10;
        } else if (this.position < 0) {
            return -1;
        } else {
            // The current window is drained, so move to the line before it.
            readPreviousLine();
            return read();
        }
    }
}
