/*
 * Entry stream for unencrypted entries. Its cipher returns the length without changing the bytes,
 * so the base class writes data as given, with no header or MAC. Password and parameters are
 * ignored.
 */
package app.archive;

import net.lingala.zip4j.model.ZipParameters;

import java.io.IOException;
import java.io.OutputStream;

class NoEncryptionOutputStream extends AesBaseOutputStream<NoEncryptionOutputStream.PassThroughCipher> {
    public NoEncryptionOutputStream(EntryOutputStream out, ZipParameters parameters, char[] password) throws IOException {
        super(out, parameters, password);
    }

    @Override
    protected PassThroughCipher createEncryptor(OutputStream outputStream, ZipParameters parameters, char[] password) {
        return new PassThroughCipher();
    }

    /**
     * Reports every requested byte as processed and leaves the array unchanged.
     */
    static class PassThroughCipher implements net.lingala.zip4j.crypto.Encrypter {
        PassThroughCipher() {
        }

        @Override
        public int encryptData(byte[] data, int offset, int length) {
            return length;
        }

        @Override
        public int encryptData(byte[] data) {
            return data.length;
        }
    }
}
