package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A small text log in the app's files directory: one timestamped line per entry, the file restarted
 * when it grows past {@link #MAX_SIZE}. Base of AppLogger.
 */
public abstract class LogFile {
	/** The file is emptied before a write once it holds this many bytes. */
	static final long MAX_SIZE = 64 * 1024;

	/**
	 * Set by init; getFile needs it before any write or read.
	 */
	private String fileName;

	protected final void init(String fileName) {
		this.fileName = fileName;
	}

	private File getFile(Context ctx) {
		return new File(ctx.getFilesDir(), fileName);
	}

	public boolean write(Context ctx, String text) {
		if (ctx == null || text == null) {
			return false;
		}
		// Locale.US keeps the timestamp in ASCII digits whatever language the app has applied.
		final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date())
				+ " " + text + "\n";
		final File file = getFile(ctx);
		OutputStream out = null;
		try {
			// Appends while the file is under 65536 bytes. After that the next write truncates it
			// and starts over with that one line, so the file can pass MAX_SIZE by up to one line.
			out = new FileOutputStream(file, file.length() < MAX_SIZE);
			out.write(line.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException ignored) {
				}
			}
		}
	}

	public boolean writeValue(Context ctx, String text, long value) {
		// For example, writeValue(ctx, "size", 42) logs "size: 42".
		return write(ctx, text + ": " + value);
	}

	public boolean writeException(Context ctx, String text, Throwable e) {
		if (e == null) {
			return write(ctx, text);
		}
		final StringWriter sw = new StringWriter();
		e.printStackTrace(new PrintWriter(sw));
		// The stack trace follows on its own lines, all under one timestamp.
		return write(ctx, text + "\n" + sw);
	}

	/** The whole log, or "" when there is none. */
	public String read(Context ctx) {
		final File file = getFile(ctx);
		// A missing file, or a directory with that name, reads as "".
		if (!file.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			final byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				bytes.write(buf, 0, n);
			}
			// Decoded as UTF-8, the encoding that write uses.
			return bytes.toString("UTF-8");
		} catch (IOException e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException ignored) {
				}
			}
		}
	}
}
