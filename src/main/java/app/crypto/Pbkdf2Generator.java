/*
 * Derives key bytes from a password with PBKDF2. generate turns the password into bytes and keys
 * the MAC with them. The MAC is the one passed in, or else an HmacCalculator for the spec's
 * algorithm built on first use. computeBlocks then fills MAC-sized blocks from the spec's salt and
 * iteration count, and cuts the result to the requested length. The MAC is kept between calls and
 * only rekeyed, so a single generator is not meant to run two derivations at once.
 */
package app.crypto;

import java.util.Objects;

import net.lingala.zip4j.util.Zip4jUtil;

public class Pbkdf2Generator {
    private Pbkdf2Spec spec;
    private MacFunction mac;

    public Pbkdf2Generator(Pbkdf2Spec pbkdf2Spec) {
        this(pbkdf2Spec, null);
    }

    public Pbkdf2Generator(Pbkdf2Spec pbkdf2Spec, MacFunction macFunction) {
        this.spec = pbkdf2Spec;
        this.mac = macFunction;
    }

    // Number of MAC-sized blocks needed to hold the requested length
    private int blockCount(int length, int blockSize) {
        // A partial last block still needs a whole block, e.g. length 40 and blockSize 32 give
        // 40/32 = 1 plus a remainder of 1, so 2 blocks.
        int remainder = length % blockSize > 0 ? 1 : 0;
        return length / blockSize + remainder;
    }

    private byte[] computeBlocks(MacFunction macFunction, byte[] salt, int iterations, int keyLength) {
        // A null salt is treated as empty, so each block's first MAC input is just the 4-byte
        // index.
        byte[] saltBytes = salt == null ? new byte[0] : salt;
        int blockSize = macFunction.getMacLength();
        int blocks = this.blockCount(keyLength, blockSize);
        // With keyLength 40 and blockSize 32 this is 40 - 32 = 8, so the 64 computed bytes are cut
        // to 40. An exact multiple gives a full last block, and the buffer is returned without
        // copying.
        int lastBlockLength = keyLength - (blocks - 1) * blockSize;
        byte[] output = new byte[blocks * blockSize];
        int offset = 0;
        // Block indices start at 1, as PBKDF2 numbers its blocks.
        for (int blockIndex = 1; blockIndex <= blocks; blockIndex++) {
            this.computeBlock(output, offset, macFunction, saltBytes, iterations, blockIndex);
            offset += blockSize;
        }
        if (lastBlockLength < blockSize) {
            byte[] trimmed = new byte[keyLength];
            System.arraycopy(output, 0, trimmed, 0, keyLength);
            return trimmed;
        }
        return output;
    }

    private void computeBlock(byte[] output, int offset, MacFunction macFunction, byte[] salt, int iterations, int blockIndex) {
        int blockSize = macFunction.getMacLength();
        byte[] result = new byte[blockSize];
        // The first MAC input is the salt followed by the 4-byte block index; later iterations
        // feed in the previous MAC output instead.
        byte[] input = new byte[salt.length + 4];
        System.arraycopy(salt, 0, input, 0, salt.length);
        this.writeInt(input, salt.length, blockIndex);
        // With iterations of 0 or less the loop never runs, and the block stays all zero bytes.
        for (int i = 0; i < iterations; ++i) {
            input = macFunction.compute(input);
            // xorInto walks the target's length, which is the MAC length, so each MAC output must
            // be at least that long.
            this.xorInto(result, input);
        }
        System.arraycopy(result, 0, output, offset, blockSize);
    }

    private void initMac(byte[] key) {
        // The MAC is created only on the first call; later calls reuse it and only change its key.
        if (this.mac == null) {
            this.mac = new HmacCalculator(this.spec.getAlgorithm());
        }
        this.mac.init(key);
    }

    private void xorInto(byte[] target, byte[] source) {
        for (int i = 0; i < target.length; ++i) {
            target[i] ^= source[i];
        }
    }

    // Writes the block index as four big-endian bytes
    protected void writeInt(byte[] buffer, int offset, int value) {
        // Big-endian split by division, e.g. 258 gives 0, 0, 1 (258/256) and 2 (258 cast to a
        // byte).
        buffer[offset] = (byte) (value / 16777216);
        buffer[offset + 1] = (byte) (value / 65536);
        buffer[offset + 2] = (byte) (value / 256);
        buffer[offset + 3] = (byte) value;
    }

    public byte[] generate(char[] password, int keyLength) {
        Objects.requireNonNull(password);
        this.initMac(Zip4jUtil.convertCharArrayToByteArray(password, true));
        // A keyLength of 0 yields exactly one MAC-length block, e.g. 32 bytes for a 32-byte MAC.
        int length = keyLength == 0 ? this.mac.getMacLength() : keyLength;
        MacFunction macFunction = this.mac;
        byte[] salt = this.spec.getSalt();
        int iterations = this.spec.getIterations();
        return this.computeBlocks(macFunction, salt, iterations, length);
    }
}
