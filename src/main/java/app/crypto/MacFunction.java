/*
 * Keyed MAC contract: init sets the key, and compute returns a digest of getMacLength bytes.
 */
package app.crypto;

interface MacFunction {
    public byte[] compute(byte[] input);

    public int getMacLength();

    public void init(byte[] key);
}
