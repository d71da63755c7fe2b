/*
 * Context menu listener that passes its captured app to the fragment's onAppSelected, which does
 * nothing unless a subclass overrides it.
 */
package unnamed;

import android.view.MenuItem;

final class MoveAppMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;

	MoveAppMenuListener(final AppItemHelper helper, final AppInfo item) {
		super();
		mHelper = helper;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		mHelper.mFragment.onAppSelected(mItem);
		return true;
	}
}
