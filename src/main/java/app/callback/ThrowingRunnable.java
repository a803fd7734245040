/*
 * No-argument action whose run may throw IOException to its caller.
 */
package app.callback;

import java.io.IOException;

public interface ThrowingRunnable {

	void run() throws IOException;
}
