package unnamed;

import android.util.Base64;

/**
 * Plain Base64 decoding of keys and signatures.
 */
public final class Base64Decoder2 {

	private Base64Decoder2() {
	}

	public static byte[] decode(String encoded) {
		// DEFAULT accepts line breaks. Malformed input throws IllegalArgumentException.
		return Base64.decode(encoded, Base64.DEFAULT);
	}
}
