/*
 * Wraps a stream and counts the bytes written through it, with extra reporting when the wrapped
 * stream is a SegmentOutputStream. In that case the three byte-count getters return that stream's
 * position instead of the local count. Segment length, number and preparation are forwarded only
 * while it reports being segmented; otherwise these give 0 or false.
 */
package app.archive;

import net.lingala.zip4j.exception.ZipException;

import java.io.IOException;
import java.io.OutputStream;

public class CountingOutputStream extends OutputStream {
    private OutputStream out;
    /**
     * Raised only after the wrapped write returns, so a write that throws adds nothing.
     */
    private long bytesWritten = 0;

    public CountingOutputStream(OutputStream outputStream) {
        this.out = outputStream;
    }

    public long getInnerBytes() {
        if (hasInnerStream()) {
            return ((SegmentOutputStream) this.out).getSegmentLength();
        }
        return 0;
    }

    public boolean hasInnerStream() {
        return (this.out instanceof SegmentOutputStream) && ((SegmentOutputStream) this.out).isSegmented();
    }

    /**
     * Returns false without touching the stream when no segmented stream is wrapped; otherwise the
     * result of prepareSegment.
     */
    public boolean applyOption(int option) throws ZipException {
        if (!hasInnerStream()) {
            return false;
        }
        return ((SegmentOutputStream) this.out).prepareSegment(option);
    }

    public int getMode() {
        if (hasInnerStream()) {
            return ((SegmentOutputStream) this.out).getSegmentNumber();
        }
        return 0;
    }

    @Override
    public void close() throws IOException {
        this.out.close();
    }

    /**
     * The local count is still kept when a SegmentOutputStream is wrapped, but its position is
     * reported instead.
     */
    public long getCountedBytes() throws IOException {
        if (this.out instanceof SegmentOutputStream) {
            return ((SegmentOutputStream) this.out).getPosition();
        }
        return this.bytesWritten;
    }

    public long getWrittenBytes() throws IOException {
        if (this.out instanceof SegmentOutputStream) {
            return ((SegmentOutputStream) this.out).getPosition();
        }
        return this.bytesWritten;
    }

    public long getTotalBytes() throws IOException {
        if (this.out instanceof SegmentOutputStream) {
            return ((SegmentOutputStream) this.out).getPosition();
        }
        return this.bytesWritten;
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
        this.out.write(data, offset, length);
        this.bytesWritten += length;
    }
}
