/*
 * Tells the fragment's list view that a focusable view is available, passing the list view itself;
 * listView is read when run, not at construction.
 */
package unnamed;

final class TreeFocusRunnable implements Runnable
{
	final PreferenceListFragment fragment;

	TreeFocusRunnable(final PreferenceListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void run()
	{
		this.fragment.listView.focusableViewAvailable(this.fragment.listView);
	}
}
