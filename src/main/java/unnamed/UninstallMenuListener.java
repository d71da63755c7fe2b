package unnamed;

import android.view.MenuItem;

/**
 * Only attached when the item is removable. Starts uninstalling the package from the fragment.
 */
final class UninstallMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;

	UninstallMenuListener(final PlayStoreUtil helper, final AppInfo item) {
		super();
		mHelper = helper;
		mItem = item;
	}

	final PlayStoreUtil mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		PackageManagerUtils.uninstallPackage(mHelper.mFragment, mItem.packageName);
		return true;
	}
}
