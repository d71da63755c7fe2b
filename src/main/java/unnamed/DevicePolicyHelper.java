/*
 * Asks DevicePolicyManager, through a packageHasActiveAdmins(String) method found by reflection,
 * whether a package has active device admins, and returns false whenever the method is missing or
 * the call throws.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.admin.DevicePolicyManager;
import android.os.Build;

import java.lang.reflect.Method;

@TargetApi(Build.VERSION_CODES.FROYO)
public final class DevicePolicyHelper {

	private static Method hasActiveAdminsMethod;
	private static boolean lookedUp;

	public static boolean hasActiveAdmins(DevicePolicyManager dpm, String packageName) {
		if (!lookedUp) {
			// The flag is set before the lookup, so a failed lookup is not retried and the method
			// stays null for every later call.
			lookedUp = true;
			try {
				hasActiveAdminsMethod = DevicePolicyManager.class.getMethod("packageHasActiveAdmins", new Class[] { String.class });
			} catch (Exception ignore) {
			}
		}

		boolean activeAdmins = false;
		if (hasActiveAdminsMethod != null) {
			try {
				// A null result would fail on unboxing; that exception is caught and the answer
				// stays false.
				activeAdmins = (Boolean) hasActiveAdminsMethod.invoke(dpm, new Object[] { packageName });
			} catch (Exception ignore) {
			}
		}

		return activeAdmins;
	}
}
