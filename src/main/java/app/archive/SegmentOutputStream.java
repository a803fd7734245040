package app.archive;

import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.io.outputstream.SplitOutputStream;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * A zip file written in segments of a fixed length; a length below 65536 writes one file.
 */
public class SegmentOutputStream extends SplitOutputStream {

    public SegmentOutputStream(File file, long segmentLength) throws FileNotFoundException, ZipException {
        super(file, segmentLength);
    }

    public long getSegmentLength() {
        return getSplitLength();
    }

    public boolean isSegmented() {
        return isSplitZipFile();
    }

    // Starts the next segment when size bytes do not fit into the current one.
    public boolean prepareSegment(int size) throws ZipException {
        return checkBufferSizeAndStartNextSplitFile(size);
    }

    public int getSegmentNumber() {
        return getCurrentSplitFileCounter();
    }

    public long getPosition() throws IOException {
        return getFilePointer();
    }
}
