/*
 * Compresses entry data with a raw Deflater (nowrap true, so no zlib header or checksum) and
 * passes the output on through the base stream's write. Output is drained through a 4096-byte
 * buffer. finish flushes the remaining output, frees the deflater and then finishes the base
 * stream.
 */
package app.archive;

import net.lingala.zip4j.model.enums.CompressionLevel;

import java.io.IOException;
import java.util.zip.Deflater;

class DeflateOutputStream extends FilterBaseStream {
    private byte[] buffer;
    protected Deflater deflater;

    public DeflateOutputStream(AesBaseOutputStream aesBaseOutputStream, CompressionLevel compressionLevel) {
        super(aesBaseOutputStream);
        this.buffer = new byte[4096];
        this.deflater = new Deflater(compressionLevel.getLevel(), true);
    }

    /**
     * One call moves at most 4096 compressed bytes; a zero result writes nothing.
     */
    private void drainDeflater() throws IOException {
        int deflated = this.deflater.deflate(this.buffer, 0, this.buffer.length);
        if (deflated > 0) {
            super.write(this.buffer, 0, deflated);
        }
    }

    @Override
    public void finish() throws IOException {
        if (!this.deflater.finished()) {
            this.deflater.finish();
            // The final output may need several drains, so the loop runs until the deflater
            // reports finished.
            while (!this.deflater.finished()) {
                drainDeflater();
            }
        }
        // end frees the deflater, so no write may follow finish.
        this.deflater.end();
        super.finish();
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        this.deflater.setInput(data, offset, length);
        // Draining until needsInput means all of this input is consumed before the method returns.
        while (!this.deflater.needsInput()) {
            drainDeflater();
        }
    }
}
