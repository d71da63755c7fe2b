package unnamed;

/**
 * Listener to make sure preference proxy hold by activity
 *
 */
public interface ProxyListener
{
	PreferenceFragmentProxy getPreferenceProxy();
}
