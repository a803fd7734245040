/*
 * Declares the cryptographic operations a caller needs: making a secret key, reading a public key
 * from a stream, encrypting bytes with that public key, encrypting a string or a file with the
 * secret key, and opening a key resource. Failures are reported through the checked exceptions
 * each method declares.
 */
package app.crypto2;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Cryptography
 */
public interface CryptoUtil {

    @NonNull
    SecretKey generateSecretKey() throws NoSuchAlgorithmException;

    /**
     * InvalidKeySpecException is thrown when the stream's bytes cannot be turned into a key.
     */
    @NonNull
    PublicKey readPublicKey(@NonNull InputStream key) throws IOException, NoSuchAlgorithmException,
            InvalidKeySpecException;

    @NonNull
    byte[] encryptWithPublicKey(@NonNull byte[] input,
                                @NonNull PublicKey key) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException;

    @NonNull
    byte[] encryptString(@NonNull String text,
                         @NonNull SecretKey key) throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * The encrypted output goes to destination rather than being returned.
     */
    void encryptFile(@NonNull File source,
                     @NonNull File destination,
                     @NonNull SecretKey key) throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException;

    @NonNull
    InputStream openKeyResource();
}
