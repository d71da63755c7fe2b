/*
 * Hosts one list fragment, added once under a fixed tag and looked up again by that tag whenever
 * search text or a menu item must reach it. The fragment calls back through ManageListCallback to
 * ask whether it is shown and to put its app count into the toolbar view found in onCreate. Search
 * expansion and a running selection action mode both lock the drawer, and collapsing or ending
 * them unlocks it. The window registers for the interstitial in onCreate and removes itself as its
 * listener in onDestroy.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * App-manager window: one ManageAllAppsFrg listing all apps (list type 1) under a toolbar with the
 * app count, search, the list's menu and the drawer to the other windows.
 */
public class ManageAllAppsWnd extends ShowcaseActivity implements ManageListCallback, InterstitialListener {
	/**
	 * Tag used both when the fragment is added and in getListFragment, so the two lookups must
	 * keep the same value.
	 */
	private static final String FRAGMENT_TAG = ManageAllAppsWnd.class.getName() + ".frg";

	/**
	 * Set in onCreate from the custom action bar view; showAppCount writes into it, so counts can
	 * only be shown after onCreate has found it.
	 */
	private TextView appNumText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppLayoutIds.manage_all_apps_wnd);
		setupToolbar(ViewIds3.toolbar_top);

		final ActionBar ab = getSupportActionBar();
		final View customView = setCustomActionBarView(ab, AppLayoutIds.ab_app_num);
		appNumText = (TextView) customView.findViewById(ViewIds3.num_of_apps);
		ab.setDisplayShowCustomEnabled(true);

		// After recreation the fragment manager restores the list itself.
		final FragmentManager fm = getSupportFragmentManager();
		if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
			final ManageAllAppsFrg frg = new ManageAllAppsFrg();
			// The list type is set on the new instance before the transaction, so the fragment
			// already has it when it is created.
			frg.m_nType = 1;
			fm.beginTransaction().add(ViewIds3.container, frg, FRAGMENT_TAG).commit();
		}

		// This window is the listener for the result, and onAdLoadResult decides whether to show
		// it; the listener is removed again in onDestroy.
		AdMobInterstitialProvider.getInstance().showInterstitial(this, this);
		loadAd("/Ad/AppMgr");
	}

	private ManageAllAppsFrg getListFragment() {
		return (ManageAllAppsFrg) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
	}

	@Override
	public void onDismissed() {
		HomeWindow.isHomeWindow(this);
	}

	@Override
	public void onAdLoadResult(boolean alreadyLoaded) {
		// The interstitial shows only when it was already loaded and this window is not the top
		// window chosen in the settings.
		if (!HomeWindow.isHomeWindow(this) && alreadyLoaded) {
			AdMobInterstitialProvider.getInstance().showIfAllowed(this, true);
		}
	}

	@Override
	public void onBackPressed() {
		HomeWindow.isHomeWindow(this);
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		AdMobInterstitialProvider.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public String getScreenName() {
		return "/AppMgr";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Read once here; its two flags decide below which of the purchase and licence items is
		// visible.
		final CacheOptions cfg = CacheOptions.getInstance();
		inflateMenu(MenuIds.manage_all_apps_wnd, menu);

		final MenuItem searchMenu = menu.findItem(ViewIds3.menu_search);
		if (searchMenu != null) {
			final SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
			if (searchView != null) {
				MenuItemCompat.setOnActionExpandListener(searchMenu, new MenuItemCompat.OnActionExpandListener() {
					@Override
					public boolean onMenuItemActionExpand(MenuItem item) {
						// an old query is cleared and the list shows all apps again
						searchView.setQuery(null, false);
						// Passing null to the fragment's filter lists every app again.
						applySearch(null);
						setDrawerEnabled(false);
						return true;
					}

					@Override
					public boolean onMenuItemActionCollapse(MenuItem item) {
						applySearch(null);
						setDrawerEnabled(true);
						return true;
					}
				});
				// Each text change refilters at once, so the list follows the query keystroke by
				// keystroke without waiting for a submit.
				searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
					@Override
					public boolean onQueryTextChange(String newText) {
						applySearch(newText);
						return true;
					}
				});
				// When the field loses focus the item collapses, which runs
				// onMenuItemActionCollapse: the filter is cleared and the drawer is unlocked.
				searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if (!hasFocus) {
							MenuItemCompat.collapseActionView(searchMenu);
						}
					}
				});
			}
		}

		// Purchase shows until the PRO licence is found, view licence after that.
		final MenuItem purchaseMi = menu.findItem(ViewIds3.menu_purchase);
		if (purchaseMi != null) {
			// While appsChanged is false both items stay hidden; once it is true, cacheCleared
			// picks exactly one of the two.
			purchaseMi.setVisible(cfg.appsChanged && !cfg.cacheCleared);
		}
		final MenuItem viewLicenseMi = menu.findItem(ViewIds3.menu_view_lic);
		if (viewLicenseMi != null) {
			viewLicenseMi.setVisible(cfg.appsChanged && cfg.cacheCleared);
		}
		return true;
	}

	/**
	 * Does nothing while no fragment is found under the tag, so a query typed before the list
	 * exists is not kept.
	 */
	private void applySearch(String query) {
		final ManageAllAppsFrg frg = getListFragment();
		if (frg != null) {
			frg.applyTextFilter(query);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The list gets the first chance at a menu item; help is handled here.
		final ManageAllAppsFrg frg = getListFragment();
		if (frg != null && frg.handleMenuItem(item)) {
			return true;
		}
		if (item.getItemId() == ViewIds3.menu_help) {
			final Intent intent = new Intent(this, AboutWnd.class);
			intent.putExtra(AboutWnd.SP, AboutWnd.SP_APP_MGR);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		// The drawer stays shut while a selection is made. A selection the list restores in its
		// onCreate starts before setContentView, when there is no drawer yet.
		super.onSupportActionModeStarted(mode);
		if (drawerLayout != null) {
			setDrawerEnabled(false);
		}
	}

	@Override
	public void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);
		if (drawerLayout != null) {
			setDrawerEnabled(true);
		}
	}

	@Override
	public void createMenu(MenuInflater inflater, Menu menu) {
		super.createMenu(inflater, menu);
		inflater.inflate(MenuIds.sliding_menu, menu);
		// The same variable is reused for the hide and freeze items below; each lookup is
		// null-checked because the menu may lack that item.
		MenuItem item = menu.findItem(ViewIds3.menu_app_manager);
		if (item != null) {
			item.setChecked(true);
		}
		// Hiding and freezing apps need API 14 or newer.
		if (!SdkUtils.isSdkAtLeast14()) {
			item = menu.findItem(ViewIds3.menu_hide_app);
			if (item != null) {
				item.setVisible(false);
			}
			item = menu.findItem(ViewIds3.menu_freeze_app);
			if (item != null) {
				item.setVisible(false);
			}
		}
	}

	@Override
	public boolean onDrawerMenuItemSelected(MenuItem item) {
		// Every branch handled here counts as consumed, the entry for this window too; only
		// unknown items fall through to the base class.
		boolean res = true;
		final int itemId = item.getItemId();
		// CLEAR_TOP brings back an open window of that kind instead of stacking a new one.
		if (itemId == ViewIds3.menu_app_to_sd) {
			final Intent i = new Intent(this, MoveAppsWnd.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (itemId == ViewIds3.menu_app_manager) {
			// this window
		} else if (itemId == ViewIds3.menu_hide_app) {
			final Intent i = new Intent(this, HideAppsWnd.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (itemId == ViewIds3.menu_freeze_app) {
			final Intent i = new Intent(this, FreezeAppsWnd.class);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
		} else if (itemId == ViewIds3.menu_settings) {
			// Settings, about and import are started without CLEAR_TOP, so each tap opens a new
			// window on top.
			startActivity(new Intent(this, PrefWnd.class));
		} else if (itemId == ViewIds3.menu_about) {
			startActivity(new Intent(this, AboutWnd.class));
		} else if (itemId == ViewIds3.menu_import) {
			startActivity(new Intent(this, ImportActivity.class));
		} else if (itemId == ViewIds3.menu_view_on_play) {
			// Opens the store page of this app's own package.
			AppItemHelper.openMarket(this, getPackageName(), 0);
		} else if (itemId == ViewIds3.menu_more_apps) {
			PrefWnd.openMoreApps(this);
		} else {
			res = super.onDrawerMenuItemSelected(item);
		}
		return res;
	}

	/**
	 * The only list is always the shown one.
	 */
	@Override
	public boolean isCurrentList(ManageAllAppsFrg frag) {
		return true;
	}

	@Override
	public void showAppCount(ManageAllAppsFrg frag, int count) {
		// The count is shown as plain decimal digits, for example 42 as "42".
		appNumText.setText(Integer.toString(count));
	}
}
