package unnamed;

/**
 * One fixed name/value parameter attached to everything an AnalyticsTracker records.
 */
public final class AnalyticsParam
{
	public final String name;
	public final String value;

	public AnalyticsParam(String name, String value)
	{
		this.name = name;
		this.value = value;
	}
}
