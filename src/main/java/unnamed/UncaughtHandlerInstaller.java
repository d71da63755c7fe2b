/*
 * Installs FilteringUncaughtHandler once as the default handler for all threads, keeping the
 * earlier default in previousHandler so the filter can forward to it.
 */
package unnamed;

public final class UncaughtHandlerInstaller {

	static Thread.UncaughtExceptionHandler previousHandler = null;

	private static boolean installed = false;

	public static void install() {
		// Later calls do nothing, so previousHandler never ends up pointing at the filter itself.
		if (!installed) {
			installed = true;
			previousHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new FilteringUncaughtHandler());
		}
	}
}
