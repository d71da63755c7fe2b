package unnamed;

public final class SdkUtils {
	public static boolean isSdkAtLeast14() {
		return ApiLevel.get() >= 14;
	}
}
