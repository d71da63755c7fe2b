package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Usage tracker with fixed parameters (screens, events, transactions). There is no analytics service
 * here, so it sends nothing: it only keeps the fixed parameters, whether it was started and the screen
 * being shown.
 */
public class AnalyticsTracker
{
	protected final Context context;
	protected final List<AnalyticsParam> params;
	protected boolean started;
	protected String currentScreen;

	public AnalyticsTracker(Context context, Collection<AnalyticsParam> params)
	{
		this.context = context;
		this.params = (params == null) ? new ArrayList<AnalyticsParam>() : new ArrayList<AnalyticsParam>(params);
	}

	/** Starts a tracking session. */
	public void start(Context context)
	{
		this.started = true;
	}

	/** An activity shows the given screen. */
	public void trackScreen(Activity activity, String screenName)
	{
		this.currentScreen = screenName;
	}

	/** The activity that showed the current screen stopped. */
	public void stopScreen(Activity activity)
	{
		this.currentScreen = null;
	}

	/** Records an event (category, action, label, value): sends nothing. */
	public void trackEvent(String category, String action, String label, long value)
	{
	}

	/** Records a page view: sends nothing. */
	public void trackPageView(String page)
	{
	}

	/** Records a click or view of the given path: sends nothing. */
	public void track(String path)
	{
	}

	/** Records a timing or counter (category, name, value): sends nothing. */
	public void track(String category, String name, long value)
	{
	}

	/** Records a sale (+1) or reversal (-1) of a product: sends nothing. */
	public void trackTransaction(String orderId, String sku, String productName, int quantity, String category, String source)
	{
	}
}
