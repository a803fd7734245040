/*
 * AES-encrypting entry stream. At construction it writes the encrypter's salt and password
 * verifier unencrypted, then encrypts data through the base class. Data is held back until a full
 * 16-byte block is ready. finish flushes the last partial block, appends the final MAC unencrypted
 * and closes the entry.
 */
package app.archive;

import net.lingala.zip4j.model.ZipParameters;

import java.io.IOException;
import java.io.OutputStream;

class AesOutputStream extends AesBaseOutputStream<net.lingala.zip4j.crypto.AESEncrypter> {
    /**
     * Between calls bufferCount stays below 16, so this holds the bytes that do not yet make a
     * full block.
     */
    private byte[] buffer = new byte[16];
    private int bufferCount = 0;

    public AesOutputStream(EntryOutputStream out, ZipParameters parameters, char[] password) throws IOException {
        super(out, parameters, password);
    }

    private void writeHeaderBytes(net.lingala.zip4j.crypto.AESEncrypter cipher) throws IOException {
        writeBytes(cipher.getSaltBytes());
        writeBytes(cipher.getDerivedPasswordVerifier());
    }

    @Override
    protected net.lingala.zip4j.crypto.AESEncrypter createEncryptor(OutputStream outputStream, ZipParameters parameters, char[] password) throws IOException {
        net.lingala.zip4j.crypto.AESEncrypter aesCipher = new net.lingala.zip4j.crypto.AESEncrypter(password, parameters.getAesKeyStrength(), true);
        // This runs inside the base constructor, so the header precedes all entry data; this
        // class's buffer fields are not initialized yet and must not be touched here.
        writeHeaderBytes(aesCipher);
        return aesCipher;
    }

    @Override
    public void finish() throws IOException {
        // The partial block is the encrypter's last data call, the only one whose length is not a
        // multiple of 16; the MAC is read only after it.
        int pending = this.bufferCount;
        if (pending != 0) {
            super.write(this.buffer, 0, pending);
            this.bufferCount = 0;
        }
        writeBytes(getCipher().getFinalMac());
        super.finish();
    }

    /**
     * Single bytes and whole arrays go through the buffering write below, because the base
     * versions forward bytes without encrypting them.
     */
    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b});
    }

    @Override
    public void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    // Data is passed on in whole 16-byte blocks; the rest waits in the buffer
    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        int pending = this.bufferCount;
        // Example: with 10 bytes pending and length 30, 6 bytes fill the buffer and one 16-byte
        // block is written; 24 remain, the last 8 (24 % 16) become the new buffer and the 16
        // before them are written directly.
        if (length < 16 - pending) {
            System.arraycopy(data, offset, this.buffer, pending, length);
            this.bufferCount += length;
            return;
        }
        System.arraycopy(data, offset, this.buffer, pending, 16 - pending);
        byte[] fullBlock = this.buffer;
        super.write(fullBlock, 0, fullBlock.length);
        int copied = 16 - this.bufferCount;
        length -= copied;
        this.bufferCount = 0;
        offset += copied;
        int remainder = length % 16;
        if (length != 0 && remainder != 0) {
            System.arraycopy(data, offset + length - remainder, this.buffer, 0, remainder);
            this.bufferCount = remainder;
            length -= remainder;
        }
        // length is now a multiple of 16, and is 0 when the input ended exactly on a block
        // boundary.
        super.write(data, offset, length);
    }
}
