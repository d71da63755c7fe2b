/*
 * Default uncaught-exception handler that drops certain known crashes and forwards every other one
 * to the handler that was the default before it. The do/while(false) block lets each filter break
 * out and skip forwarding; only when no filter matches does control reach the previousHandler
 * call. Type checks look at the outer throwable, while stack traces come from its direct cause
 * when there is one.
 */
package unnamed;

final class FilteringUncaughtHandler implements Thread.UncaughtExceptionHandler {

	@Override
	public final void uncaughtException(Thread thread, Throwable tr) {
		// Only one level is unwrapped. Example: an NPE whose cause is another exception is typed
		// as the NPE but searched through the cause's frames.
		Throwable cause = tr.getCause();
		if (cause == null)
			cause = tr;

		String threadName = thread.getName();

		do {
			// Ignore crashes on ad worker threads
			if (threadName != null && threadName.startsWith("AdWorker")) {
				break;
			}

			// Suppress NullPointerException thrown inside the WebView
			// accessibility injector
			if (tr instanceof NullPointerException) {
				StackTraceElement[] elements = cause.getStackTrace();
				if (elements != null) {
					boolean exists = false;
					for (StackTraceElement ste : elements) {
						if (ste != null && ste.getClassName().startsWith("android.webkit.AccessibilityInjector")) {
							exists = true;
							break;
						}
					}
					if (exists)
						break;
				}
			}

			// Suppress NegativeArraySizeException thrown inside Google ads code
			if (tr instanceof NegativeArraySizeException) {
				StackTraceElement[] elements = cause.getStackTrace();
				if (elements != null) {
					boolean exists = false;
					for (StackTraceElement ste : elements) {
						if (ste != null && ste.getClassName().startsWith("com.google.ads")) {
							exists = true;
							break;
						}
					}
					if (exists)
						break;
				}
			}
			
			// Ignore crashes on Facebook threads
			if (threadName != null && threadName.startsWith("com.facebook")) {
				break;
			}
			
			// Suppress NullPointerException thrown inside Facebook ads code
			if (tr instanceof NullPointerException) {
				StackTraceElement[] elements = cause.getStackTrace();
				if (elements != null) {
					boolean exists = false;
					for (StackTraceElement ste : elements) {
						if (ste != null && ste.getClassName().startsWith("com.facebook.ads")) {
							exists = true;
							break;
						}
					}
					if (exists)
						break;
				}
			}

			// Suppress service bad notification exception
			if (tr.getClass().getName().equals("android.app.RemoteServiceException")) {
				String msg = tr.getMessage();
				if (msg != null && msg.startsWith("Bad notification posted")) {
					break;
				}
			}

			// With no earlier handler recorded, an unfiltered exception is also dropped here.
			if (UncaughtHandlerInstaller.previousHandler != null) {
				UncaughtHandlerInstaller.previousHandler.uncaughtException(thread, tr);
			}
		} while (false);
	}
}
