/*
 * Non-constructed byte-array value: writeContents hands the bytes to the writer with code 4, and
 * encodedLength counts one leading byte, the varintLength prefix and the bytes.
 */
package stream;

import java.io.IOException;

public class DefaultTransformer extends ByteArrayBase {
	public DefaultTransformer(byte[] arr) {
		super(arr);
	}

	@Override
	boolean isConstructed() {
		return false;
	}

	@Override
	void writeContents(StreamWriter w) throws IOException {
		w.writeEncoded(4, bytes);
	}

	@Override
	int encodedLength() {
		return 1 + ByteSizes.varintLength(bytes.length) + bytes.length;
	}
}
