/*
 * Wraps a JCE Mac for the named algorithm, so that PBKDF2 code can drive it through MacFunction.
 * The constructor looks the algorithm up and caches its output length, init keys it, and compute,
 * or update followed by doFinal, produce digests. Checked exceptions from the lookup and from
 * keying are rethrown as unchecked RuntimeException. init must run before any digest is made,
 * because an unkeyed Mac throws IllegalStateException.
 */
package app.crypto;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacCalculator
implements MacFunction {
    private String algorithm;
    private Mac mac;
    private int macLength;

    public HmacCalculator(String algorithm) {
        this.algorithm = algorithm;
        try {
            Mac mac = Mac.getInstance(algorithm);
            this.mac = mac;
            // Cached once, so callers can size buffers before init has keyed the Mac.
            int length = mac.getMacLength();
            this.macLength = length;
            return;
        }
        catch (NoSuchAlgorithmException noSuchAlgorithmException) {
            RuntimeException runtimeException = new RuntimeException(noSuchAlgorithmException);
            throw runtimeException;
        }
    }

    @Override
    public byte[] compute(byte[] input) {
        // doFinal resets the Mac to its keyed state, so each call digests only its own input under
        // the same key; Pbkdf2Generator relies on this when it chains iterations.
        return this.mac.doFinal(input);
    }

    @Override
    public int getMacLength() {
        return this.macLength;
    }

    @Override
    public void init(byte[] key) {
        try {
            Mac mac = this.mac;
            String algorithmName = this.algorithm;
            // The key bytes are labelled with the same algorithm name the Mac was created with.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, algorithmName);
            mac.init(secretKeySpec);
            return;
        }
        catch (InvalidKeyException invalidKeyException) {
            RuntimeException runtimeException = new RuntimeException(invalidKeyException);
            throw runtimeException;
        }
    }

    public byte[] doFinal() {
        return this.mac.doFinal();
    }

    public void update(byte[] input, int offset, int length) {
        try {
            this.mac.update(input, offset, length);
            return;
        }
        catch (IllegalStateException illegalStateException) {
            RuntimeException runtimeException = new RuntimeException(illegalStateException);
            throw runtimeException;
        }
    }
}
