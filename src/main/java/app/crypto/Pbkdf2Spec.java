/*
 * Holds the MAC algorithm name, the salt and the iteration count that Pbkdf2Generator reads. The
 * name and key arguments are accepted but not stored, and the salt array is kept as passed rather
 * than copied.
 */
package app.crypto;

public class Pbkdf2Spec {
    protected String algorithm;
    protected byte[] salt;
    protected int iterations;

    public Pbkdf2Spec(String algorithm, String ignoredName, byte[] salt, int iterations) {
        this(algorithm, ignoredName, salt, iterations, null);
    }

    public Pbkdf2Spec(String algorithm, String ignoredName, byte[] salt, int iterations, byte[] ignoredKey) {
        this.algorithm = algorithm;
        this.salt = salt;
        this.iterations = iterations;
    }

    public String getAlgorithm() {
        return this.algorithm;
    }

    public int getIterations() {
        return this.iterations;
    }

    public byte[] getSalt() {
        return this.salt;
    }
}
