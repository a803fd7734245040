/*
 * Single-argument action whose accept may throw IOException to its caller.
 */
package app.callback;

import java.io.IOException;

public interface ThrowingConsumer<T> {

	void accept(T t) throws IOException;

}
