package unnamed;

import android.content.Context;

/**
 * Tells whether ads can be requested at all: they come through Google Play services, so it must be
 * installed.
 */
public final class AdSupport
{
	public static boolean isAvailable(Context context)
	{
		// A null context gives false without querying Play services.
		return context != null && PlayServices.getInfo(context) != null;
	}
}
