/*
 * Context menu listener that opens AboutWnd through launchNoApp with the captured app's permission
 * flags, label and package name. buildContextMenu attaches it only when those flags are nonzero.
 */
package unnamed;

import android.app.Activity;
import android.view.MenuItem;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;

final class AboutMenuListener implements MenuItem.OnMenuItemClickListener {
	final AppInfo mItem;
	final Activity mAct;

	AboutMenuListener(final AppItemHelper helper, final Activity activity, final AppInfo item) {
		super();
		mHelper = helper;
		mAct = activity;
		mItem = item;
	}

	final AppItemHelper mHelper;

	@Override
	public final boolean onMenuItemClick(final MenuItem item) {
		AboutWnd.launchNoApp(mAct, mItem.permissionFlags, mItem.label, mItem.packageName);
		return true;
	}
}
