/*
 * Splits tab-separated text from a Reader into records, one record per readNext call. Every
 * constructor ends in the short variant, which buffers the input and uses a CsvParserConfig with a
 * tab separator. readNext takes lines from getNextLine and tokenises them. A quoted field still
 * open at a line end is parked in the pending field of the config, and further lines are read and
 * their tokens appended until no field is open. At end of input getNextLine sets hasMore false and
 * returns null.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public final class CsvReader implements Closeable {

	private boolean hasMore = true;
	private BufferedReader reader;
	private CsvParserConfig parser;
	private int linesToSkip;
	private boolean skipDone;

	public CsvReader(Reader reader) {
		this(reader, (byte) 0);
	}

	private CsvReader(Reader reader, byte unused) {
		this(reader, '\0');
	}

	private CsvReader(Reader reader, char separator) {
		this(reader, (short) 0);
	}

	private CsvReader(Reader reader, short unused) {
		this.reader = new BufferedReader(reader);
		this.parser = new CsvParserConfig('\t');
		linesToSkip = 0;
	}

	/**
	 * For a[tab]"b[tab]c"[tab]d the fields are a, b[tab]c and d: the tab inside the quotes stays
	 * in the field, and a closing quote followed by a tab ends the quoting.
	 */
	public String[] readNext() throws IOException {

		String[] result = null;
		do {
			String nextLine = getNextLine();
			// At end of input, returns the fields already gathered for this record, or null if
			// there are none; a quoted field still open is added first, as read so far.
			if (!hasMore && parser.pending == null) {
				return result;
			}
			CsvParserConfig config = parser;
			String[] r;
			// A null line only gets here with a field still open, and that field becomes the last
			// field of the record.
			if (nextLine == null) {
				if (config.pending != null) {
					String s = config.pending;
					config.pending = null;
					r = new String[] { s };
				}
				else {
					r = null;
				}
			}
			else {
				List<String> tokens = new ArrayList<String>();
				StringBuilder sb = new StringBuilder(128);
				boolean quoted;
				if (config.pending != null) {
					// continue the quoted field left open by the previous line
					sb.append(config.pending);
					config.pending = null;
					quoted = true;
				}
				else {
					quoted = false;
				}
				for (int i = 0; i < nextLine.length(); ++i) {
					char c = nextLine.charAt(i);
					if (c == config.escapeChar) {
						// A backslash escapes only inside quotes and only before a quote or
						// another backslash; anywhere else it is dropped.
						if ((quoted || config.inQuotes) && nextLine.length() > i + 1
								&& (nextLine.charAt(i + 1) == config.quoteChar
										|| nextLine.charAt(i + 1) == config.escapeChar)) {
							sb.append(nextLine.charAt(i + 1));
							i++;
						}
					}
					else if (c == config.quoteChar) {
						// Inside quotes a doubled quote yields one quote, so "x""y" reads as x"y.
						if ((quoted || config.inQuotes) && nextLine.length() > i + 1
								&& nextLine.charAt(i + 1) == config.quoteChar) {
							sb.append(nextLine.charAt(i + 1));
							i++;
						}
						else {
							// a quote in the middle of a field is kept as text
							if (!config.strictQuotes && i > 2
									&& nextLine.charAt(i - 1) != config.separator
									&& nextLine.length() > i + 1
									&& nextLine.charAt(i + 1) != config.separator) {
								if (config.ignoreLeadingWhitespace && sb.length() > 0
										&& CsvParserConfig.isWhitespaceOnly(sb)) {
									sb.setLength(0);
								}
								else {
									sb.append(c);
								}
							}
							quoted = !quoted;
						}
						config.inQuotes = !config.inQuotes;
					}
					else if (c == config.separator && !quoted) {
						tokens.add(sb.toString());
						sb.setLength(0);
						config.inQuotes = false;
					}
					else if (!config.strictQuotes || quoted) {
						sb.append(c);
						config.inQuotes = true;
					}
				}
				// A line "ab leaves no tokens and parks ab plus a newline. A next line c"[tab]z
				// then yields the fields ab-newline-c and z for the same record.
				if (quoted) {
					// the quoted field goes on in the next line
					config.pending = sb.append("\n").toString();
					sb = null;
				}
				if (sb != null) {
					tokens.add(sb.toString());
				}
				r = tokens.toArray(new String[tokens.size()]);
			}
			// An empty token array, such as one from a line that only opens a quoted field, adds
			// nothing. Tokens from later lines are appended after the earlier ones.
			if (r != null && r.length > 0) {
				if (result == null) {
					result = r;
				}
				else {
					String[] t = new String[result.length + r.length];
					System.arraycopy(result, 0, t, 0, result.length);
					System.arraycopy(r, 0, t, result.length, r.length);
					result = t;
				}
			}
		} while (parser.pending != null);
		return result;
	}

	/**
	 * Skips linesToSkip lines once, on the first call only.
	 */
	private String getNextLine() throws IOException {
		if (!skipDone) {
			int i;
			for (i = 0; i < linesToSkip; ++i) {
				reader.readLine();
			}
			skipDone = true;
		}
		String nextLine = reader.readLine();
		if (nextLine == null) {
			hasMore = false;
		}
		return hasMore ? nextLine : null;
	}

	@Override
	public void close() throws IOException {
		reader.close();
	}

}// end of class
