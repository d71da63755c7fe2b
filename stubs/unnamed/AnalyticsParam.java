package unnamed;

/**
 * Part of the analytics stand-in (see AnalyticsTracker): one fixed name/value parameter that the
 * tracker adds to each hit.
 */
public final class AnalyticsParam
{
	final String name;
	final String value;

	public AnalyticsParam(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
