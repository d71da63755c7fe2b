package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Action-mode callback for multi-select in a move-list page (AppListFragment), twin of
 * ManageAllAppsActionCallback: menu am_move_apps_wnd with move, uninstall, share and
 * select/unselect all. Move and uninstall queue the selection in appsToMove and work through it
 * one app per returned screen.
 */
public final class SelectionCallback implements ActionMode.Callback {
	final AppListFragment fragment;

	public SelectionCallback(AppListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
		// The title starts at "0"; updateSelectionTitle keeps it up to date.
		mode.setTitle("0");
		mode.setSubtitle(StringResources.apps);
		mode.getMenuInflater().inflate(MenuIds.am_move_apps_wnd, menu);
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
		// The menu is inflated once and never changes.
		return false;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
		// The cast holds only while this page's adapter is an AppListAdapter; a click before the
		// adapter is set is consumed and does nothing.
		final AppListAdapter adapter = (AppListAdapter) fragment.adapter;
		if (adapter == null) {
			return true;
		}
		final int itemId = item.getItemId();
		if (itemId == ViewIds3.menu_move_all || itemId == ViewIds3.menu_uninstall
				|| itemId == ViewIds3.menu_share) {
			final ArrayList<String> pkgs = adapter.getCheckedPackages();
			// An empty selection only shows a toast and leaves the action mode open.
			if (pkgs.size() == 0) {
				Toast.makeText(fragment.getActivity(), StringResources.no_apps_selected,
						Toast.LENGTH_SHORT).show();
			} else if (itemId == ViewIds3.menu_share) {
				// Share keeps the action mode open, so the selection stays in place.
				fragment.shareApps(pkgs);
			} else {
				// The queue is copied before finishing, which clears the selection.
				fragment.appsToMove = pkgs;
				mode.finish();
				if (itemId == ViewIds3.menu_move_all) {
					fragment.openNextQueued();
				} else {
					fragment.uninstallNextQueued();
				}
			}
		} else if (itemId == ViewIds3.menu_select_all) {
			adapter.selectAll(true);
			// selectAll changes the checked count, so the title is refreshed by hand.
			fragment.updateSelectionTitle();
		} else if (itemId == ViewIds3.menu_unselect_all) {
			adapter.selectAll(false);
			fragment.updateSelectionTitle();
		}
		// Every item counts as handled, unknown ids included.
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode mode) {
		if (fragment.adapter != null) {
			((AppListAdapter) fragment.adapter).clearSelection();
		}
		// Cleared here because every way the mode ends (back, finish, an item) passes through this
		// method.
		fragment.actionMode = null;
	}
}
