package unnamed;

/**
 * Told when a load of the app data has finished.
 */
public interface DataLoadListener {
	/**
	 * false reports a failed load; no detail of the failure is passed.
	 */
	void onDataLoaded(boolean success);
}
