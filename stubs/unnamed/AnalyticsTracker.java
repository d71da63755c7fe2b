package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Collection;

/**
 * Stand-in for the analytics service's tracker, which cannot be had here: each call writes the hit
 * that it would send (screen, event, page view, timing, transaction), with the fixed parameters,
 * to the Android log under the tag "Analytics", and sends nothing.
 */
public class AnalyticsTracker
{
	static final String TAG = "Analytics";

	private final StringBuilder fixedParams = new StringBuilder();

	public AnalyticsTracker(Context context, Collection<AnalyticsParam> params)
	{
		for (AnalyticsParam p : params)
		{ fixedParams.append(' ').append(p.name).append('=').append(p.value); }
	}

	private void hit(String hit)
	{
		Log.i(TAG, hit + fixedParams);
	}

	/** Starts a tracking session. */
	public void start(Context context)
	{
		hit("session start");
	}

	/** An activity shows the given screen. */
	public void trackScreen(Activity activity, String screenName)
	{
		hit("screen " + screenName);
	}

	/** The activity that showed the current screen stopped. */
	public void stopScreen(Activity activity)
	{
		hit("screen stop " + activity.getClass().getSimpleName());
	}

	/** Records an event (category, action, label, value). */
	public void trackEvent(String category, String action, String label, long value)
	{
		hit("event " + category + "/" + action + "/" + label + " value=" + value);
	}

	/** Records a page view. */
	public void trackPageView(String page)
	{
		hit("pageview " + page);
	}

	/** Records a click or view of the given path. */
	public void track(String path)
	{
		hit("click " + path);
	}

	/** Records a timing or counter (category, name, value). */
	public void track(String category, String name, long value)
	{
		hit("timing " + category + "/" + name + " value=" + value);
	}

	/** Records a sale (+1) or reversal (-1) of a product. */
	public void trackTransaction(String orderId, String sku, String productName, int quantity, String category, String source)
	{
		hit("transaction " + orderId + " sku=" + sku + " name=" + productName + " quantity=" + quantity
				+ " category=" + category + " source=" + source);
	}
}
