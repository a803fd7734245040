/*
 * Size helpers for the stream encoder: byte counts for length and value encodings, and a
 * best-effort guess of how many bytes an InputStream can still supply.
 */
package stream;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;

class ByteSizes {
	private static final long maxMemory = Runtime.getRuntime().maxMemory();

	static int varintLength(int value) {
		int length = 1;
		// Example: 127 needs one byte; 300 spans two bytes, so the loop adds two, giving 3.
		// Negative values take the one-byte path.
		if (value >127) {
			int size = 1;
			int temp = value;
			while ((temp >>>= 8) != 0)
				size++;
			for (int i = (size-1)*8;  i >= 0;  i -= 8)
				length++;
		}
		return length;
	}

	static int encodedLength(int value) {
		int length = 1;
		if (value >= 31) {
			if (value < 128) {
				length = 2;
			} else {
				// count the 7-bit groups needed above the lowest one
				byte[] stack = new byte[5];
				int pos = 4;
				do {
					value >>= 7;
					pos--;
					stack[pos] = (byte)(value & 0x7f | 0x80);
				} while (value > 127);
				// Example: 200 shifts once to 1 and stops with pos 3, so the length is 1 + 2 = 3;
				// values from 31 to 127 give 2.
				length = 1 + (5 - pos);
			}
		}
		return length;
	}

	static int estimateAvailable(InputStream inputstream) {
		long l = 2147483647L;
		if (inputstream instanceof SizedInputStream)
			return ((SizedInputStream)inputstream).getRemaining();
		if (inputstream instanceof SizeAwareInputStream)
			return ((SizeAwareInputStream)inputstream).getLimit();
		if (inputstream instanceof ByteArrayInputStream)
			return ((ByteArrayInputStream)inputstream).available();
		if (inputstream instanceof FileInputStream) {
			try {
				FileChannel channel = ((FileInputStream)inputstream).getChannel();
				long l1 = channel != null ? channel.size() : l;
				if (l1 < l)
					return (int)l1;
			}
			catch (IOException ex) {}
		}
		// When the stream type gives no size, the JVM's max memory is the estimate, clamped to
		// Integer.MAX_VALUE.
		return maxMemory > l ? Integer.MAX_VALUE : (int)maxMemory;
	}
}
