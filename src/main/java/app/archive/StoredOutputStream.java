/*
 * Entry stream for stored entries; it adds nothing to its base stream, so data goes on
 * uncompressed.
 */
package app.archive;

class StoredOutputStream extends FilterBaseStream {
    public StoredOutputStream(AesBaseOutputStream aesBaseOutputStream) {
        super(aesBaseOutputStream);
    }
}
