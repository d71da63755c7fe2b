/*
 * Called through release(), it clears the activity's listening flag, finds the menu fragment among
 * the pager's tagged pages and redraws its rows.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

final class WidgetPagerRefresher implements Releasable {

	final WidgetMainActivity activity;

	WidgetPagerRefresher(WidgetMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void release() {
		this.activity.listening = false;
		
		WidgetPagerAdapter adapter = this.activity.pagerAdapter;
		FragmentManager manager = adapter.activity.getSupportFragmentManager();
		WidgetMenuFragment fragment = null;
		for (int i = 0; i < adapter.titleIds.length; i++) {
			String tag = adapter.fragmentTags.get(i);
			Fragment curr = manager.findFragmentByTag(tag);
			if (curr == null || !(curr instanceof WidgetMenuFragment)) {
				continue;
			}

			fragment = (WidgetMenuFragment) curr;
			break;
		}

		// If no menu page exists, only the flag changes; otherwise the rows redraw without the
		// busy state.
		if (fragment != null) {
			fragment.refreshItems();
			fragment.getListView().invalidateViews();
		}
	}
}
