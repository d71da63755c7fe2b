/*
 * Reads two action-bar facts: the bar's height in pixels from theme attributes, and whether an
 * activity's window has the action-bar feature. Both are static, stateless helpers whose platform
 * paths are gated by SdkVersion.get().
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Window;

@SuppressWarnings("deprecation")
public final class ActionBarUtils
{
	/**
	 * Returns 0 when neither attribute resolves. The platform actionBarSize is tried only from API
	 * 14, then AppAttrIds.actionBarSize; the dimension is converted to whole pixels with the
	 * context's display metrics.
	 */
	public static int getActionBarHeight(Context context)
	{
		int actionBarHeight = 0;

		Resources.Theme theme = context.getTheme();
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		TypedValue tv = new TypedValue();

		if (SdkVersion.get() >= 14)
		{
			if (theme.resolveAttribute(android.R.attr.actionBarSize, tv, true))
			{
				actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
			}
		}

		// The app attribute is only a fallback, consulted when the platform lookup left the height
		// at 0, so a resolved platform value always wins.
		if (actionBarHeight == 0 && theme.resolveAttribute(AppAttrIds.actionBarSize, tv, true))
		{
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, metrics);
		}

		return actionBarHeight;
	}

	/**
	 * Tests the plain action bar feature. Below API 11 a non-support activity always reports
	 * false.
	 */
	@SuppressLint({"InlinedApi", "NewApi"})
	public static boolean hasActionBarFeature(Activity activity)
	{
		boolean hasFeature = false;

		// A null activity fails both instanceof tests and yields false without touching a window.
		if (activity instanceof ActionBarActivity)
		{
			Window window = activity.getWindow();
			hasFeature = window.hasFeature(Window.FEATURE_ACTION_BAR);
		}
		else
		{
			if (activity instanceof Activity)
			{
				if (SdkVersion.get() >= 11)
				{
					Window window = activity.getWindow();
					hasFeature = window.hasFeature(Window.FEATURE_ACTION_BAR);
				}
			}
		}

		return hasFeature;
	}
}
