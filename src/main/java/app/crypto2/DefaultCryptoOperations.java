/*
 * Each CryptoUtil operation here is a one-line call to the matching static method of CryptoUtils,
 * and this class holds no state of its own. The key from generateSecretKey is the type
 * encryptString and encryptFile take, and encryptWithPublicKey takes a key from readPublicKey. The
 * class is abstract, so it is only used through a subclass.
 */
package app.crypto2;

import androidx.annotation.NonNull;

import crypto.CryptoUtils;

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
 * CryptoUtil over crypto.CryptoUtils: a fresh AES key, AES/CBC with the IV in front, and RSA-OAEP
 * (SHA-256) with the public key read from openKeyResource(), which each user supplies.
 */
public abstract class DefaultCryptoOperations implements CryptoUtil {

    @NonNull
    @Override
    public SecretKey generateSecretKey() throws NoSuchAlgorithmException {
        // No key is kept on this object, so the caller owns the returned key and must pass it to
        // the encrypt methods itself.
        return CryptoUtils.generateAesKey();
    }

    @NonNull
    @Override
    public PublicKey readPublicKey(@NonNull InputStream key) throws IOException, NoSuchAlgorithmException,
            InvalidKeySpecException {
        // The stream is handed on as is, and this method does not close it.
        return CryptoUtils.readPublicKey(key);
    }

    @NonNull
    @Override
    public byte[] encryptWithPublicKey(@NonNull byte[] input, @NonNull PublicKey key)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // RSA-OAEP takes only a short input (with SHA-256, the key length in bytes minus 66), so
        // longer input fails inside CryptoUtils.
        return CryptoUtils.encryptWithPublicKey(input, key);
    }

    @NonNull
    @Override
    public byte[] encryptString(@NonNull String text, @NonNull SecretKey key)
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        return CryptoUtils.encryptString(text, key);
    }

    @Override
    public void encryptFile(@NonNull File source, @NonNull File destination, @NonNull SecretKey key)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        // Nothing is returned; the encrypted result exists only in destination, which the caller
        // names.
        CryptoUtils.encryptFile(source, destination, key);
    }
}
