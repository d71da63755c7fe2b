/*
 * Context menu listener that opens the store page of its captured app from the helper's fragment.
 * Request code 0 means no result is requested.
 */
package unnamed;

import android.view.MenuItem;

final class MarketMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;

	MarketMenuListener(final AppItemHelper helper, final AppInfo item) {
		super();
		mHelper = helper;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		AppItemHelper.openMarket(mHelper.mFragment, mItem.packageName, 0);
		return true;
	}
}
