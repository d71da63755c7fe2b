package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Collection;

/**
 * Usage tracker with fixed parameters (screens, events, transactions). There is no analytics service
 * here, so it records and sends nothing.
 */
public class AnalyticsTracker
{
	public AnalyticsTracker(Context context, Collection<AnalyticsParam> params)
	{
	}

	/** Starts a tracking session. */
	public void start(Context context)
	{
	}

	/** An activity shows the given screen. */
	public void trackScreen(Activity activity, String screenName)
	{
	}

	/** The activity that showed the current screen stopped. */
	public void stopScreen(Activity activity)
	{
	}

	/** Records an event (category, action, label, value). */
	public void trackEvent(String category, String action, String label, long value)
	{
	}

	/** Records a page view. */
	public void trackPageView(String page)
	{
	}

	/** Records a click or view of the given path. */
	public void track(String path)
	{
	}

	/** Records a timing or counter (category, name, value). */
	public void track(String category, String name, long value)
	{
	}

	/** Records a sale (+1) or reversal (-1) of a product. */
	public void trackTransaction(String orderId, String sku, String productName, int quantity, String category, String source)
	{
	}
}
