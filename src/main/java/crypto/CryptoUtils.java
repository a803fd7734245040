/*
 * Encrypts data with AES/CBC and PKCS5 padding, or with RSA-OAEP, using the standard Java crypto
 * APIs. generateAesKey supplies keys for encryptFile and encryptString, and both of those put a
 * fresh random 16-byte IV ahead of the ciphertext. readPublicKey parses a key from a stream for
 * encryptWithPublicKey. One shared SecureRandom feeds every IV, and the private stream helpers do
 * the copying and closing.
 */
package crypto;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public class CryptoUtils {

    /**
     * The single source of IV bytes, so each encryption call draws a new IV.
     */
    private final static SecureRandom random = new SecureRandom();

    /**
     * Copies until read signals end of stream with -1, writing only the count actually read, then
     * flushes; it closes neither stream and leaves that to the caller.
     */
    private static void copyStream(InputStream in, OutputStream out) throws IOException {

        int count;
        byte[] buffer = new byte[1024];

        while ((count = in.read(buffer)) >= 0) {
            out.write(buffer, 0, count);
        }

        out.flush();
    }

    // Writes the random IV followed by the AES/CBC ciphertext of src to dst.
    public static void encryptFile(File src, File dst, SecretKey key)
            throws IOException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {

        // Refuses to overwrite an existing destination, so a second call with the same dst fails
        // before any cipher work.
        if (dst == null || dst.exists() || src == null) {

            throw new IOException("dst == null || dst.exists() || src == null");
        }

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        byte[] iv = new byte[16];
        random.nextBytes(iv);

        // The cipher is initialised before any file is opened, so a bad key or IV throws without
        // creating dst.
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));

        InputStream is = null;
        OutputStream os = null;

        try {

            is = new CipherInputStream(new BufferedInputStream(Files.newInputStream(src.toPath())), cipher);
            os = new BufferedOutputStream(Files.newOutputStream(dst.toPath()));

            // The IV goes out first so a reader can take the first 16 bytes as the IV; copyStream
            // then pulls encrypted bytes through the CipherInputStream, ending with the padded
            // final block.
            os.write(iv);

            copyStream(is, os);

        } finally {

            // Each stream is closed in its own try so a failure closing one still lets the other
            // close; close errors are dropped.
            if (is != null) {

                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if (os != null) {

                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static byte[] encryptString(String str, SecretKey key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        byte[] iv = new byte[16];
        random.nextBytes(iv);

        IvParameterSpec spec = new IvParameterSpec(iv);

        Cipher ecipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        ecipher.init(Cipher.ENCRYPT_MODE, key, spec);

        // Example: a 20-byte UTF-8 string pads to 32 bytes of ciphertext, so the result is 48
        // bytes, with the IV in bytes 0 to 15.
        byte[] data = ecipher.doFinal(str.getBytes(StandardCharsets.UTF_8));
        byte[] combined = new byte[data.length + iv.length];

        System.arraycopy(iv, 0, combined, 0, iv.length);
        System.arraycopy(data, 0, combined, iv.length, data.length);

        return combined;
    }

    public static byte[] encryptWithPublicKey(byte[] bytes, PublicKey pubKey)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // OAEP with SHA-256 limits input to the key length in bytes minus 66, for instance 190
        // bytes for a 2048-bit key; larger input makes doFinal throw IllegalBlockSizeException.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPPadding");

        cipher.init(Cipher.ENCRYPT_MODE, pubKey,
                new OAEPParameterSpec("SHA-256", "MGF1",
                        MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));

        return cipher.doFinal(bytes);
    }

    public static SecretKey generateAesKey() throws NoSuchAlgorithmException {

        KeyGenerator keyGen = KeyGenerator.getInstance("AES");
        keyGen.init(128, new SecureRandom());

        return keyGen.generateKey();
    }

    /**
     * Reads the stream to its end and closes it, so the caller cannot reuse the stream afterward;
     * null input throws IOException before anything is read.
     */
    private static byte[] readAllBytes(InputStream is) throws IOException {

        ByteArrayOutputStream os = null;

        if (is == null) {
            throw new IOException("input == null");
        }

        try {

            os = new ByteArrayOutputStream();
            copyStream(is, os);

        } finally {

            if (is != null) {

                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            if (os != null) {

                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }

        return os.toByteArray();
    }

    // Reads an X.509-encoded RSA public key from the stream
    public static PublicKey readPublicKey(InputStream is)
            throws IOException, NoSuchAlgorithmException, InvalidKeySpecException {

        byte[] buffer = readAllBytes(is);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");

        return keyFactory.generatePublic(keySpec);
    }

}
