/*
 * Per-entry stream base for an archive writer. It holds the EntryOutputStream that receives an
 * entry's bytes and a cipher built by the subclass in createEncryptor. Only the three-argument
 * write runs data through that cipher; writeBytes, write(int) and write(byte[]) forward bytes
 * unchanged. finish closes the entry.
 */
package app.archive;

import net.lingala.zip4j.model.ZipParameters;

import java.io.IOException;
import java.io.OutputStream;

abstract class AesBaseOutputStream<T extends net.lingala.zip4j.crypto.Encrypter> extends OutputStream {
    private EntryOutputStream out;
    private T cipher;

    public AesBaseOutputStream(EntryOutputStream out, ZipParameters parameters, char[] password) throws IOException {
        this.out = out;
        // out must be set before this call because createEncryptor may already write through it,
        // as the AES subclass does with its header.
        this.cipher = createEncryptor(out, parameters, password);
    }

    public void finish() throws IOException {
        this.out.closeEntry();
    }

    protected T getCipher() {
        return this.cipher;
    }

    @Override
    public void close() {
        this.out.close();
    }

    public long getBytesWritten() {
        return this.out.getCount();
    }

    protected abstract T createEncryptor(OutputStream outputStream, ZipParameters parameters, char[] password) throws IOException;

    public void writeBytes(byte[] data) throws IOException {
        this.out.write(data);
    }

    @Override
    public void write(int b) throws IOException {
        this.out.write(b);
    }

    @Override
    public void write(byte[] data) throws IOException {
        this.out.write(data);
    }

    @Override
    public void write(byte[] data, int offset, int length) throws IOException {
        // The cipher and out get the same array and range, so what is written is whatever
        // encryptData left in those bytes.
        this.cipher.encryptData(data, offset, length);
        this.out.write(data, offset, length);
    }
}
