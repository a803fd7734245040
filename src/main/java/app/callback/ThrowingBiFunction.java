/*
 * Two-argument function that returns a result and lets package lookup, I/O and cryptography
 * checked exceptions escape to its caller.
 */
package app.callback;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface ThrowingBiFunction<T1, T2, R> {

	/**
	 * Callers handle nine exception types; one catch of GeneralSecurityException covers the seven
	 * cryptography ones.
	 */
	R apply(T1 t1, T2 t2) throws PackageManager.NameNotFoundException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;
}
