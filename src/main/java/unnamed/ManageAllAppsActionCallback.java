package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

import java.util.ArrayList;

/**
 * Action-mode callback for multi-select in the app list; every item handler first checks
 * frag.appList so nothing runs before the list is loaded.
 */
public final class ManageAllAppsActionCallback implements ActionModeCallback {
	public ManageAllAppsActionCallback(ManageAllAppsFrg frag) {
		this.frag = frag;
	}

	@Override
	public final boolean onCreateActionMode(ActionModeHandle handle, Menu menu) {
		// The title starts at "0" because nothing is selected yet; refreshActionTitle updates it
		// after select all / unselect all.
		String title = "0";
		handle.setTitle(title);
		handle.setSubtitle(StringResources.apps);
		MenuInflater inflater = handle.getMenuInflater();
		int menuId;
		// List types 2 and 3 get the hide menu, 4 and 5 the freeze menu, and every other type the
		// general manage menu.
		if (frag.listType == 3 || frag.listType == 2) {
			// The dirty flag picks the _ha variant of the hide menu.
			if (CacheOptions.getInstance().dirty) {
				menuId = MenuResources.am_hide_apps_wnd_ha;
			} else {
				menuId = MenuResources.am_hide_apps_wnd;
			}
		} else if (frag.listType == 5 || frag.listType == 4) {
			menuId = MenuResources.am_freeze_apps_wnd;
		} else {
			menuId = MenuResources.am_manage_all_apps_wnd;
		}
		inflater.inflate(menuId, menu);
		return true;
	}

	@Override
	public final boolean onPrepareActionMode(ActionModeHandle handle, Menu menu) {
		// Returns false because the menu is inflated once in onCreateActionMode and never changes.
		return false;
	}

	@Override
	public final boolean onActionItemClicked(ActionModeHandle handle, MenuItem item) {
		// Uninstall, app info and view-on-Play share one pattern: copy the selection into the
		// pending list, warn if it is empty, otherwise close the mode and start processing the
		// first entry.
		final int itemId = item.getItemId();
		if (itemId == IdResources.menu_uninstall) {
			if (frag.appList != null) {
				ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs());
				if (ManageAllAppsFrg.getPendingPackages(frag).size() == 0) {
					Toast.makeText(frag.hostActivity, StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					// Finishing first triggers onDestroyActionMode, which clears the adapter
					// selection; the pending list was already copied, so it survives.
					handle.finish();
					ManageAllAppsFrg.processNextPendingExtra(frag);
				}
			}
		} else if (itemId == IdResources.menu_app_info) {
			if (frag.appList != null) {
				ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs());
				if (ManageAllAppsFrg.getPendingPackages(frag).size() == 0) {
					Toast.makeText(frag.hostActivity, StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					handle.finish();
					ManageAllAppsFrg.processNextPending(frag);
				}
			}
		} else if (itemId == IdResources.menu_view_on_play) {
			if (frag.appList != null) {
				ManageAllAppsFrg.setPendingPackages(frag, ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs());
				if (ManageAllAppsFrg.getPendingPackages(frag).size() == 0) {
					Toast.makeText(frag.hostActivity, StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					handle.finish();
					ManageAllAppsFrg.processNextPendingDefault(frag);
				}
			}
		} else if (itemId == IdResources.menu_share) {
			if (frag.appList != null) {
				// Share uses the selection directly and keeps the action mode open, so the
				// selection stays in place.
				ArrayList<String> apkFiles = ManageAllAppsFrg.getAppAdapter(frag).getSelectedPkgs();
				if (apkFiles.size() == 0) {
					Toast.makeText(frag.hostActivity, StringResources.no_apps_selected,
							Toast.LENGTH_SHORT).show();
				} else {
					ManageAllAppsFrg.shareApps(frag, apkFiles);
				}
			}
		} else if (itemId == IdResources.menu_select_all) {
			if (frag.appList != null) {
				ManageAllAppsFrg.getAppAdapter(frag).selectAll(true);
				ManageAllAppsFrg.refreshActionTitle(frag);
			}
		} else if (itemId == IdResources.menu_unselect_all) {
			if (frag.appList != null) {
				ManageAllAppsFrg.getAppAdapter(frag).selectAll(false);
				ManageAllAppsFrg.refreshActionTitle(frag);
			}
		}
		return true;
	}

	@Override
	public final void onDestroyActionMode(ActionModeHandle handle) {
		// The adapter is only reached through appList, so the selection is cleared only when a
		// list exists; the shared packages are cleared in every case.
		if (frag.appList != null) {
			ManageAllAppsFrg.getAppAdapter(frag).clearSelection();
		}
		ManageAllAppsFrg.clearActionMode(frag);
		ManageAllAppsFrg.clearSharedPackages(frag);
	}

	final ManageAllAppsFrg frag;
}
