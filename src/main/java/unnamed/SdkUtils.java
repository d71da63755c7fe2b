/*
 * Checks whether the platform API level is 14 or higher.
 */
package unnamed;

public final class SdkUtils {
	public static boolean isSdkAtLeast14() {
		return SdkVersion.get() >= 14;
	}
}
