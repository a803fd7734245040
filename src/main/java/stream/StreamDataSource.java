/*
 * Wraps a ByteStream as a StreamSource: the stream itself is handed out, readBytes turns its
 * toByteArray result into a DefaultTransformer, and getBytes rethrows an IOException as
 * ConversionException.
 */
package stream;

import java.io.IOException;
import java.io.InputStream;

public class StreamDataSource implements StreamSource {
	private ByteStream source;

	StreamDataSource(ByteStream bytestream) {
		source = bytestream;
	}

	@Override
	public InputStream getInputStream() {
		return source;
	}

	@Override
	public DataValue getBytes() {
		try {
			return readBytes();
		}
		catch (IOException ex) {
			throw new ConversionException("IOException converting stream to byte array: " + ex.getMessage(), ex);
		}
	}

	@Override
	public DataValue readBytes() throws IOException {
		return new DefaultTransformer(source.toByteArray());
	}
}
