/*
 * Serves as the base contract for IndexedQueue and PollableQueue: offer adds an item and reports
 * whether it was accepted, poll takes one, and there are checks for emptiness and clearing.
 */
package reactive.queue;

import android.content.pm.PackageManager;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public interface Queue<T> {
  boolean offer(T item);

   /**
    * poll declares checked exceptions from package lookup, IO and javax.crypto, so every caller
    * going through Queue must handle or rethrow them.
    */
   T poll() throws PackageManager.NameNotFoundException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

  boolean isEmpty();

  void clear();
}
