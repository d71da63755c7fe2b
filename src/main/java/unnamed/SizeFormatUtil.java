package unnamed;

import java.text.NumberFormat;

/**
 * Formats byte counts for display in binary units, for example "12.3 MB".
 */
public final class SizeFormatUtil {

	private static final String[] UNITS = { "B", "KB", "MB", "GB", "TB" };

	private SizeFormatUtil() {
	}

	/**
	 * The size in the largest unit that keeps the value at or above 1, with at most decimals
	 * fraction digits (trailing zeros dropped): "12.3 MB", "10 MB". The short style leaves out the
	 * space: "12.3MB".
	 */
	public static String formatSize(long bytes, int decimals, boolean shortStyle) {
		double value = bytes;
		int unit = 0;
		// Scaling stops at TB, so 2^50 bytes shows as "1,024 TB" in an English locale; Math.abs
		// lets negative sizes scale too.
		while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
			value /= 1024;
			unit++;
		}
		// Separators follow the default locale, for example "12,3 MB" in German.
		final NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(0);
		format.setMaximumFractionDigits(decimals);
		return format.format(value) + (shortStyle ? "" : " ") + UNITS[unit];
	}
}
