/*
 * Context menu listener that asks PackageManagerUtils to uninstall the captured package through
 * the helper's fragment. buildContextMenu attaches it only for removable apps.
 */
package unnamed;

import android.view.MenuItem;

final class UninstallMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;

	UninstallMenuListener(final AppItemHelper helper, final AppInfo item) {
		super();
		mHelper = helper;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		PackageManagerUtils.uninstallPackage(mHelper.mFragment, mItem.packageName);
		return true;
	}
}
