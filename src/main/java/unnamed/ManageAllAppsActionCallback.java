/*
 * Drives the multi-select action bar for ManageAllAppsFrg: it picks a menu by list type, turns
 * menu taps into batch work on the selected packages, and clears state when the mode ends.
 * Uninstall, app info and store actions copy the selection into the fragment's pending list, end
 * the action mode, and then start the first pending item. Share passes the selection straight on,
 * and select all or none change the adapter's set and refresh the title.
 */
package unnamed;

import android.support.v7.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

import java.util.ArrayList;

/**
 * Action-mode callback for multi-select in the app list; every item handler first checks
 * frag.adapter so nothing runs before the list is loaded.
 */
public final class ManageAllAppsActionCallback implements ActionMode.Callback {
	public ManageAllAppsActionCallback(ManageAllAppsFrg frag) {
		this.frag = frag;
	}

	@Override
	public final boolean onCreateActionMode(ActionMode handle, Menu menu) {
		// The title starts at "0" selected; refreshActionTitle updates it as the selection
		// changes.
		String title = "0";
		handle.setTitle(title);
		handle.setSubtitle(StringResources.apps);
		MenuInflater inflater = handle.getMenuInflater();
		int menuId;
		// Types 2 and 3 get the hide-apps menu, or its _ha variant when CacheOptions is dirty;
		// types 4 and 5 get the freeze menu; every other type gets the general menu.
		if (frag.m_nType == 3 || frag.m_nType == 2) {
			if (CacheOptions.getInstance().dirty) {
				menuId = MenuIds.am_hide_apps_wnd_ha;
			} else {
				menuId = MenuIds.am_hide_apps_wnd;
			}
		} else if (frag.m_nType == 5 || frag.m_nType == 4) {
			menuId = MenuIds.am_freeze_apps_wnd;
		} else {
			menuId = MenuIds.am_manage_all_apps_wnd;
		}
		inflater.inflate(menuId, menu);
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionMode handle, Menu menu) {
		// Returning false tells the framework the menu was not changed.
		return false;
	}

	@Override
	public final boolean onActionItemClicked(ActionMode handle, MenuItem item) {
		final int itemId = item.getItemId();
		if (itemId == ViewIds3.menu_uninstall) {
			if (frag.adapter != null) {
				// getSelectedPkgs returns a new list, so later selection changes do not alter the
				// pending packages.
				ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs());
				if (ManageAllAppsFrg.getPendingPackages(frag).size() == 0) {
					Toast.makeText(frag.getActivity(), StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					// The mode ends before the batch starts, and onDestroyActionMode then clears
					// the selection and shared packages, while the pending copy is kept.
					handle.finish();
					ManageAllAppsFrg.runUninstallNextPending(frag);
				}
			}
		} else if (itemId == ViewIds3.menu_app_info) {
			if (frag.adapter != null) {
				ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs());
				if (ManageAllAppsFrg.getPendingPackages(frag).size() == 0) {
					Toast.makeText(frag.getActivity(), StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					handle.finish();
					ManageAllAppsFrg.runNextPending(frag);
				}
			}
		} else if (itemId == ViewIds3.menu_view_on_play) {
			if (frag.adapter != null) {
				ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs());
				if (ManageAllAppsFrg.getPendingPackages(frag).size() == 0) {
					Toast.makeText(frag.getActivity(), StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					handle.finish();
					ManageAllAppsFrg.runOpenMarketNextPending(frag);
				}
			}
		} else if (itemId == ViewIds3.menu_share) {
			if (frag.adapter != null) {
				// Share does not end the action mode, so the selection stays on screen afterwards.
				ArrayList<String> apkFiles = ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs();
				if (apkFiles.size() == 0) {
					Toast.makeText(frag.getActivity(), StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					ManageAllAppsFrg.shareApps(frag, apkFiles);
				}
			}
		} else if (itemId == ViewIds3.menu_select_all) {
			if (frag.adapter != null) {
				ManageAllAppsFrg.getAppAdapter(frag).selectAll(true);
				ManageAllAppsFrg.refreshActionTitle(frag);
			}
		} else if (itemId == ViewIds3.menu_unselect_all) {
			if (frag.adapter != null) {
				ManageAllAppsFrg.getAppAdapter(frag).selectAll(false);
				ManageAllAppsFrg.refreshActionTitle(frag);
			}
		}
		// True is returned for every item, including ids not handled here.
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionMode handle) {
		// The selection is cleared only when an adapter exists; the shared packages are cleared
		// in every case.
		if (frag.adapter != null) {
			ManageAllAppsFrg.getAppAdapter(frag).clearSelection();
		}
		ManageAllAppsFrg.clearActionMode(frag);
		ManageAllAppsFrg.clearSharedPackages(frag);
	}

	final ManageAllAppsFrg frag;
}
