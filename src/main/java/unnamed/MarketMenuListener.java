package unnamed;

import android.view.MenuItem;

/**
 * Opens the item's store page from the fragment without a request code. The click is always
 * consumed.
 */
final class MarketMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;

	MarketMenuListener(final PlayStoreUtil helper, final AppInfo item) {
		super();
		mHelper = helper;
		mItem = item;
	}

	final PlayStoreUtil mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		PlayStoreUtil.openMarket(mHelper.mFragment, mItem.packageName, 0);
		return true;
	}
}
