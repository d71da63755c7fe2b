package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 hashing to uppercase hex. decode and decryptString stand where the code's hidden strings are
 * revealed: here they decode nothing and return their first argument.
 */
public final class HashHelper {

	/**
	 * Uppercase digits, so toHex writes capitals: the byte 0xAF gives "AF".
	 */
	private static final char[] HEX = "0123456789ABCDEF".toCharArray();
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	private HashHelper() {
	}

	/** MD5 of the bytes as 32 uppercase hex digits. */
	public static String md5Hex(byte[] data) {
		try {
			// MD5 must be present on every Java platform, so the catch is not expected to run in
			// practice.
			return toHex(MessageDigest.getInstance("MD5").digest(data));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/** MD5 of the UTF-8 bytes of the text as uppercase hex. */
	public static String md5HexOfString(String text) {
		return md5Hex(text.getBytes(UTF_8));
	}

	/** Same as md5HexOfString. */
	public static String hash(String text) {
		return md5HexOfString(text);
	}

	/** Same as md5HexOfString. */
	public static String hashString(String text) {
		return md5HexOfString(text);
	}

	/** Same as md5Hex. */
	public static String hashBytes(byte[] data) {
		return md5Hex(data);
	}

	/** Two uppercase hex digits per byte. */
	public static String toHex(byte[] data) {
		// Each byte becomes two chars, so the 16 bytes of an MD5 digest give 32 digits.
		final char[] out = new char[data.length * 2];
		for (int i = 0; i < data.length; i++) {
			// The mask drops the sign bits that the shift copies in for negative bytes. (byte)
			// 0xAF is -81, -81 >> 4 is -6, and -6 & 0x0F is 10, which gives 'A'.
			out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
			out[i * 2 + 1] = HEX[data[i] & 0x0F];
		}
		return new String(out);
	}

	/** Returns encoded unchanged: no hidden string is decoded here. */
	public static String decode(String encoded, String key) {
		return encoded;
	}

	/** Returns encoded unchanged: no hidden string is decoded here. */
	public static String decryptString(String encoded, String key) {
		return encoded;
	}
}
