package unnamed;

import android.content.Context;

/**
 * Start-up hook BaseApplication calls first in onCreate; nothing needs setting up there.
 */
public final class AppInit {
	/**
	 * Empty: calling it has no effect.
	 */
	public static void init(Context context) {
	}
}
