/*
 * Holds the fixed settings of a CSV line parser, plus the two pieces of state that CsvReader
 * carries from line to line: pending, the text of a quoted field left open, and inQuotes. Every
 * construction path sets quote '"', escape '\\', strictQuotes off and leading-whitespace trimming
 * on. The no-argument chain picks ',' as the separator.
 */
package unnamed;

/**
 * Settings and parse state used when reading CSV lines.
 */
public final class CsvParserConfig {

	String pending;
	boolean inQuotes;
	final char separator;
	final char quoteChar;
	final char escapeChar;
	final boolean strictQuotes;
	final boolean ignoreLeadingWhitespace;

	public CsvParserConfig() {
		this((byte) 0);
	}

	private CsvParserConfig(byte unused) {
		this((short) 0);
	}

	public CsvParserConfig(char separator) {
		this.inQuotes = false;
		// charEquals treats NUL as equal to nothing, so a NUL separator passes this test and is
		// rejected by the next one.
		if (charEquals(separator, '\"') || charEquals(separator, '\\')
				|| charEquals('\"', '\\')) {
			throw new UnsupportedOperationException(
					"The separator, quote, and escape characters must be different!");
		}
		if (separator == '\0') {
			throw new UnsupportedOperationException(
					"The separator character must be defined!");
		}
		this.separator = separator;
		this.quoteChar = '\"';
		this.escapeChar = '\\';
		this.strictQuotes = false;
		this.ignoreLeadingWhitespace = true;
	}

	private CsvParserConfig(short unused) {
		this(',');
	}

	private static boolean charEquals(char a, char b) {
		return (a != '\0') && (a == b);
	}

	/**
	 * Returns whether the sequence consists of whitespace only.
	 */
	static boolean isWhitespaceOnly(CharSequence sequence) {
		// An empty sequence skips the loop and counts as whitespace only.
		boolean result = false;
		for (int i = 0; i < sequence.length(); ++i) {
			if (!Character.isWhitespace(sequence.charAt(i))) {
				return result;
			}
		}
		result = true;
		return result;
	}

}// end of class
