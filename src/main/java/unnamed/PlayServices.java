package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the installed Google Play services package's version.
 */
public final class PlayServices
{
	static final String PACKAGE_NAME = "com.google.android.gms";

	/**
	 * Returns {versionName (String), versionCode (Integer)}, or null when Play services is not installed.
	 */
	public static Object[] getInfo(Context context)
	{
		try
		{
			// Flags of 0 request no extra package data.
			PackageInfo info = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0);
			// versionCode is boxed so both values fit in one array: index 0 is a String and index
			// 1 is an Integer.
			return new Object[] { info.versionName, Integer.valueOf(info.versionCode) };
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
