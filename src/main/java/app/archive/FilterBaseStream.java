/*
 * Every write overload is funnelled into write(data, offset, length), which hands the bytes
 * unchanged to the AES cipher stream. finish, close and the size query also go to that same
 * stream, so a subclass only changes what is written.
 */
package app.archive;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Passes entry data on to the cipher stream; subclasses compress it on the way.
 */
abstract class FilterBaseStream extends OutputStream {
    private final AesBaseOutputStream cipherOutputStream;

    public FilterBaseStream(AesBaseOutputStream cipherOutputStream) {
        this.cipherOutputStream = cipherOutputStream;
    }

    @Override
    public void write(int b) throws IOException {
        // The byte is wrapped in a one-element array so that a subclass overriding the
        // three-argument write also sees single bytes.
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        this.cipherOutputStream.write(data, offset, length);
    }

    public void finish() throws IOException {
        this.cipherOutputStream.finish();
    }

    @Override
    public void close() throws IOException {
        this.cipherOutputStream.close();
    }

    /**
     * This is the count the cipher stream reports, taken after any compression a subclass
     * performs, not the length of the raw entry data.
     */
    public long getCompressedSize() {
        return this.cipherOutputStream.getBytesWritten();
    }
}
