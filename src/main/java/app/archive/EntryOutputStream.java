package app.archive;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The stream one zip entry is written to: counts the entry's bytes and refuses writes once the
 * entry is closed.
 */
class EntryOutputStream extends OutputStream {
    private final OutputStream out;
    private long count = 0;
    private boolean entryClosed = false;

    public EntryOutputStream(OutputStream out) {
        this.out = out;
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        if (this.entryClosed) {
            throw new IllegalStateException("EntryOutputStream is closed");
        }
        this.out.write(data, offset, length);
        this.count += length;
    }

    public void closeEntry() {
        this.entryClosed = true;
    }

    public long getCount() {
        return this.count;
    }

    // The stream under it belongs to the archive, which closes it.
    @Override
    public void close() {
    }
}
