package unnamed;

/**
 * Hook the activity of a web page implements; ActivityWebViewClient calls it when a page has loaded.
 */
public interface WebPageListener
{
	/**
	 * Takes no arguments: the implementer decides which page to reload.
	 */
	void reloadPage();
}
