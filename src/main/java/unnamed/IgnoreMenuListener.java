/*
 * Context menu listener that toggles the captured app's package in the PrefWnd ignore list,
 * removing it if present and adding it otherwise.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

final class IgnoreMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;
	final Activity mAct;

	IgnoreMenuListener(final AppItemHelper helper, final Activity act, final AppInfo item) {
		super();
		mHelper = helper;
		mAct = act;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		if (PrefWnd.isIgnored(mAct, mItem.packageName)) {
			PrefWnd.removeIgnored(mAct, mItem.packageName);
		} else {
			PrefWnd.addIgnored(mAct, mItem.packageName);
		}
		// After the toggle, the owning fragment's enableButtons is called through the helper's
		// mFragment.
		mHelper.mFragment.enableButtons();
		return true;
	}
}
