package unnamed;

/**
 * One fixed name/value parameter given to an AnalyticsTracker; as the tracker sends nothing, it
 * keeps nothing.
 */
public final class AnalyticsParam
{
	public AnalyticsParam(String name, String value)
	{
	}
}
