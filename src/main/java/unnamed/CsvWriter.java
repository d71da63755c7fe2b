/*
 * Writes records as lines through a PrintWriter on the given Writer. Fields are separated by tabs,
 * and every non-null field is wrapped in double quotes. All constructors end at the String variant
 * with "\n" as the line end. Quote and escape are both '"', so a quote inside a field is doubled.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * Writes CSV lines.
 */
public final class CsvWriter implements Closeable {

	private CsvOptions options = new DefaultCsvOptions();

	private Writer writer;
	private PrintWriter printWriter;
	private char separator;
	private char quoteChar;
	private char escapeChar;
	private String lineEnd;

	public CsvWriter(Writer writer) {
		this(writer, (byte) 0);
	}

	private CsvWriter(Writer writer, byte unused) {
		this(writer, '\0');
	}

	private CsvWriter(Writer writer, char separator) {
		this(writer, "\n");
	}

	private CsvWriter(Writer writer, String lineEnd) {
		this.writer = writer;
		this.printWriter = new PrintWriter(writer);
		this.separator = '\t';
		this.quoteChar = '\"';
		this.escapeChar = '\"';
		this.lineEnd = lineEnd;
	}

	/**
	 * Because quote and escape are the same character, each '"' is written as '""', so a"b becomes
	 * a""b.
	 */
	private StringBuilder escape(String line) {
		StringBuilder sb = new StringBuilder(128);
		for (int j = 0; j < line.length(); ++j) {
			char c = line.charAt(j);
			if (escapeChar != '\0' && c == quoteChar) {
				sb.append(escapeChar).append(c);
			}
			else if (escapeChar != '\0' && c == escapeChar) {
				sb.append(escapeChar).append(c);
			}
			else {
				sb.append(c);
			}
		}
		return sb;
	}

	/**
	 * A null field still gets its separator but no quotes, so {"x", null, "y"} writes
	 * "x"[tab][tab]"y" and a newline; an empty array writes only the line end.
	 */
	public void writeNext(String[] nextLine) {
		StringBuilder sb = new StringBuilder(128);
		for (int i = 0; i < nextLine.length; ++i) {
			if (i != 0) {
				sb.append(separator);
			}
			String nextElement = nextLine[i];
			if (nextElement == null) {
				continue;
			}
			if (quoteChar != '\0') {
				sb.append(quoteChar);
			}
			// escape runs only when the field holds a quote or escape character; otherwise the
			// string is appended as it is.
			boolean stringContainsSpecialCharacters = (nextElement
					.indexOf(quoteChar) != -1)
					|| (nextElement.indexOf(escapeChar) != -1);
			CharSequence s = nextElement;
			if (stringContainsSpecialCharacters) {
				s = escape(nextElement);
			}
			sb.append(s);
			if (quoteChar != '\0') {
				sb.append(quoteChar);
			}
		}
		sb.append(lineEnd);
		printWriter.write(sb.toString());
	}

	@Override
	public void close() throws IOException {
		// Flushes before closing, so buffered output reaches the writer.
		printWriter.flush();
		printWriter.close();
		writer.close();
	}
}
