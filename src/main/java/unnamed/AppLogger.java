/*
 * Process-wide log kept in the file main.log, reached through static write and read calls. Every
 * public call is synchronized on the class, and that lock also covers the lazy creation of the
 * single instance.
 */
package unnamed;

import android.content.Context;

public final class AppLogger extends LogFile {
	private AppLogger() {
	    init("main.log");
	}

	public synchronized static boolean logValue(Context ctx, String what, long value) {
		return getInstance().writeValue(ctx, what, value);
	}

	public synchronized static boolean log(Context ctx, String text) {
		return getInstance().write(ctx, text);
	}

	public synchronized static boolean logException(Context ctx, String text, Throwable e) {
		return getInstance().writeException(ctx, text, e);
	}

	public synchronized static String getLogText(Context ctx) {
		return getInstance().read(ctx);
	}

	/**
	 * Not synchronized itself; only the synchronized statics above call it.
	 */
	private static AppLogger getInstance() {
		if (s_instance == null) {
			s_instance = new AppLogger();
		}
		return s_instance;
	}

	private static AppLogger s_instance = null;
}
