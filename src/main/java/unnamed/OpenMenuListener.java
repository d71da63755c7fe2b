/*
 * Context menu listener that launches its captured app through the helper. launchApp reports a
 * failed launch, and the click still counts as handled.
 */
package unnamed;

import android.view.MenuItem;

final class OpenMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;

	OpenMenuListener(final AppItemHelper helper, final AppInfo item) {
		super();
		mHelper = helper;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		mHelper.launchApp(mItem);
		return true;
	}
}
