/*
 * Context menu listener that opens the system details screen for its captured app, using the
 * activity given at construction, and always reports the click as handled.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;

final class DetailsMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;
	final Activity mAct;

	DetailsMenuListener(final AppItemHelper helper, final Activity activity, final AppInfo item) {
		super();
		mHelper = helper;
		mAct = activity;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		AppItemHelper.openAppDetailsSimple(mAct, mItem.packageName);
		return true;
	}
}
