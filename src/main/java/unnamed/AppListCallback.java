/*
 * Implemented by the hosting activity; the fragment's data-load listener casts the activity to it
 * to report the app count.
 */
package unnamed;

public interface AppListCallback {
	public boolean canRefresh(final AppListFragment frag);
	public void onStateUpdated(final AppListFragment frag, final int appCount);
}
