package unnamed;

import java.nio.charset.Charset;

/**
 * Base of the protector leftovers (LazyBytes and its subclasses, ProviderHolder): holds bytes;
 * nothing uses it.
 */
abstract class ByteSource {

	private final byte[] bytes;

	ByteSource(byte[] bytes) {
		// Kept as given, without a copy, so getBytes returns the caller's array.
		this.bytes = bytes;
	}

	byte[] getBytes() {
		return bytes;
	}

	/** The UTF-8 bytes of text. */
	static byte[] toBytes(String text) {
		// UTF-8 is used whatever the platform default charset is.
		return text.getBytes(Charset.forName("UTF-8"));
	}

	/** Same as toBytes. */
	static byte[] fromString(String text) {
		return toBytes(text);
	}
}
