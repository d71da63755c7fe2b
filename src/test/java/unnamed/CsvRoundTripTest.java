/*
 * Checks that CsvWriter and CsvReader round-trip a header and a row holding a quote, a tab and a
 * line break field for field, and that a third read returns null at the end of input.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.io.StringWriter;

import org.junit.Test;

/** An app-list row written by CsvWriter reads back whole through CsvReader. */
public class CsvRoundTripTest {

	@Test
	public void rowWithQuotesTabsAndLineBreaksReadsBack() throws Exception {
		String[] header = { "version=2" };
		String[] row = { "com.example.a", "Say \"hi\"\tnow", "line1\nline2", "1", "4096" };
		StringWriter out = new StringWriter();
		CsvWriter writer = new CsvWriter(out);
		writer.writeNext(header);
		writer.writeNext(row);
		writer.close();

		CsvReader reader = new CsvReader(new StringReader(out.toString()));
		assertArrayEquals(header, reader.readNext());
		assertArrayEquals(row, reader.readNext());
		assertNull(reader.readNext());
		reader.close();
	}
}
