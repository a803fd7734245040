package app.archive;

import hd.p_2;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes entry data unchanged; the password and parameters are ignored.
 */
class NoEncryptionOutputStream extends AesBaseOutputStream<NoEncryptionOutputStream.PassThroughCipher> {
    public NoEncryptionOutputStream(EntryOutputStream out, p_2 parameters, char[] password) throws IOException {
        super(out, parameters, password);
    }

    @Override
    protected PassThroughCipher createEncryptor(OutputStream outputStream, p_2 parameters, char[] password) {
        return new PassThroughCipher();
    }

    static class PassThroughCipher implements ad.e_2 {
        PassThroughCipher() {
        }

        /**
         * Reports the whole range as processed without altering it.
         */
        @Override
        public int a(byte[] data, int offset, int length) {
            return length;
        }
    }
}
