/*
 * Hosts the freeze screen: a pager of two app-list tabs, plus search, a drawer menu and an app
 * count in the action bar. The tabs are navigated either by a tab strip or, when a boolean
 * resource turns the strip off, by an action-bar spinner. The page listeners, the spinner listener
 * and the search listeners all call back into this class, mostly through selectPage, pagerAdapter
 * and setSwipeEnabled, and the tab fragments report their counts through showAppCount. onCreate
 * must run before any of them, because it creates the pager, the adapter and the count view they
 * use.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.ActionMode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;
import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public class FreezeAppsWnd extends ShowcaseActivity implements ManageListCallback,
	InterstitialListener {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppLayoutIds.move_apps_wnd);
		setupToolbar(ViewIds3.toolbar_top);
		final ActionBar actionBar = getSupportActionBar();
		View abLayout = setCustomActionBarView(actionBar, AppLayoutIds.ab_app_num);
		numAppsView = (TextView) abLayout.findViewById(ViewIds3.num_of_apps);
		actionBar.setDisplayShowCustomEnabled(true);

		pager = (MyViewPager) findView(ViewIds3.pager);
		// A limit of 2 covers both tabs, so neither tab fragment is destroyed while the other is
		// shown.
		pager.setOffscreenPageLimit(2);
		pager.setPageMarginDrawable(R.drawable.page_gap_bg);
		pager.setPageMargin(DensityUtils.dpToPx(4.0f));
		// The adapter has to exist before the page listeners and the tab strip start using it.
		pagerAdapter = new FreezeAppsPagerAdapter(this,
				getSupportFragmentManager());
		pager.setOnPageChangeListener(new FreezeAppsPageListener(this));
		pager.setAdapter(pagerAdapter);

		pagerTitle = (MyPagerSlidingTabStrip) findView(ViewIds3.pager_title);
		pagerTitle.setViewPager(pager);
		// When false, the strip is hidden and the action bar's list navigation drives page changes
		// instead.
		showPagerTitle = getResources().getBoolean(BoolIds.show_pager_title);
		pagerTitle.setOnPageChangeListener(new TabPageListener(this));
		if (!showPagerTitle) {
			pagerTitle.setVisibility(View.GONE);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			// Spinner entries come from the adapter's titles, so spinner position i is pager
			// position i.
			navAdapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
					AppLayoutIds.gab_action_spinner_item, pagerAdapter.getTitles());
			navAdapter.setDropDownViewResource(AppLayoutIds.gab_action_spinner_dropdown_item);
			actionBar.setListNavigationCallbacks(navAdapter,
					new NavListener(this));
		}
		// Below API 14 the window finishes at once; the ads and the open counter are set up only
		// on API 14 and above.
		if (!SdkUtils.isSdkAtLeast14()) {
			finish();
		} else {
			AdMobInterstitialProvider.getInstance().showInterstitial(this, this);
			showBanner("/Ad/FreezeApps");

			// The saved state is null only on a fresh start, so a rotation or other recreation
			// does not count as another open.
			if (savedInstanceState == null) {
				PrefWnd.incrementFreezeAppOpenCount(this);
			}
		}
	}

	@Override
	public final void onDismissed() {
		HomeWindow.isHomeWindow(this);
	}

	@Override
	public final void onAdLoadResult(boolean removed) {
		// A new interstitial is shown only when the load-result flag is true and isHomeWindow is
		// false for this window.
		if (!HomeWindow.isHomeWindow(this) && removed) {
			AdMobInterstitialProvider.getInstance().showIfAllowed(this, true);
		}
	}

	/* Selects the page and tells each tab fragment whether it is the current one */
	static void selectPage(FreezeAppsWnd wnd, int position) {
		ActionBar actionBar = wnd.getSupportActionBar();
		// The spinner is kept in step only when it is the active navigation.
		if (!wnd.showPagerTitle) {
			actionBar.setSelectedNavigationItem(position);
		}
		// The guard skips a redundant pager move when this method is called from the pager's own
		// page listener.
		if (position != wnd.pager.getCurrentItem()) {
			wnd.pager.setCurrentItem(position);
		}
		FreezeAppsPagerAdapter adapter = wnd.pagerAdapter;
		FragmentManager fm = adapter.activity.getSupportFragmentManager();
		int currentItem = adapter.activity.pager.getCurrentItem();
		int count = adapter.tabTitleIds.length;
		// Every tab except the current one is marked idle. A tab with no live fragment yields null
		// from the lookup and is skipped.
		for (int i = 0; i < count; i++) {
			if (i != currentItem) {
				Fragment frag = fm.findFragmentByTag(adapter.fragmentTags.get(i));
				if (frag != null) {
					((ManageAllAppsFrg) frag).markIdle();
				}
			}
		}
		// The current tab is marked active last, after the other tabs are marked idle.
		Fragment frag = fm.findFragmentByTag(adapter.fragmentTags.get(currentItem));
		if (frag != null) {
			((ManageAllAppsFrg) frag).markActive();
		}
	}

	/**
	 * Turns drawer swiping, pager paging and tab clicks on or off together. It is called with
	 * false when an action mode or search opens and with true when it ends.
	 */
	void setSwipeEnabled(boolean enabled) {
		/* Sliding Menu */
		setDrawerEnabled(enabled);
		/* ViewPager */
		pager.pagingEnabled = enabled;
		/* ViewPager Title */
		pagerTitle.setTabsEnabled(enabled);
	}

	@Override
	public void onSupportActionModeStarted(ActionMode mode) {
		super.onSupportActionModeStarted(mode);
		// With swiping off, the pager cannot change tabs while the action mode is open.
		setSwipeEnabled(false);
	}

	@Override
	public void onSupportActionModeFinished(ActionMode mode) {
		super.onSupportActionModeFinished(mode);
		setSwipeEnabled(true);
	}

	@Override
	public void OnLeftDrawerOpened(View view) {
		super.OnLeftDrawerOpened(view);
	}

	@Override
	public void OnLeftDrawerClosed(View view) {
		super.OnLeftDrawerClosed(view);
	}

	@Override
	public void onBackPressed() {
		HomeWindow.isHomeWindow(this);
		super.onBackPressed();
	}

	@Override
	public void onDestroy() {
		// Unregisters this window from the interstitial provider so no provider callbacks reach it
		// after destruction.
		AdMobInterstitialProvider.getInstance().removeListener(this);
		super.onDestroy();
	}

	@Override
	public final String getScreenName() {
		return "/FreezeApps";
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		CacheOptions opt = CacheOptions.getInstance();

		inflateMenu(MenuIds.manage_all_apps_wnd, menu);
		/* Search */
		MenuItem item = menu.findItem(ViewIds3.menu_search);
		// Both the menu item and its action view are checked for null before the expand, text and
		// focus listeners are attached to them.
		if (item != null) {
			SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
			if (searchView != null) {
				MenuItemCompat.setOnActionExpandListener(item, new SearchCollapseListener(this,
						searchView));
				searchView.setOnQueryTextListener(new SearchQueryListener(this));
				searchView
						.setOnQueryTextFocusChangeListener(new SearchFocusListener(
								this, item));
			}
		}
		// When appsChanged is true, exactly one of the purchase and view-license items is visible,
		// depending on cacheCleared. When appsChanged is false, neither is visible.
		item = menu.findItem(ViewIds3.menu_purchase);
		if (item != null) {
			item.setVisible(opt.appsChanged && !opt.cacheCleared);
		}
		item = menu.findItem(ViewIds3.menu_view_lic);
		if (item != null) {
			item.setVisible(opt.appsChanged && opt.cacheCleared);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		ManageAllAppsFrg frag = (ManageAllAppsFrg) pagerAdapter
				.getCurrentFragment();
		// The current tab gets the first chance at the item; only items it does not handle reach
		// the help entry and the superclass.
		if (frag != null && frag.handleMenuItem(item)) {
			return true;
		}
		if (item.getItemId() == ViewIds3.menu_help) {
			Intent intent = new Intent(this, AboutWnd.class);
			intent.putExtra("sp", 7);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void createMenu(MenuInflater menuInflater,
			Menu slidingMenu) {
		super.createMenu(menuInflater, slidingMenu);
		menuInflater.inflate(MenuIds.sliding_menu, slidingMenu);
		// Checks the freeze entry so the drawer marks this screen as the current one.
		slidingMenu.findItem(ViewIds3.menu_freeze_app).setChecked(true);
		if (!SystemAppUtils.isSdkAtLeast14()) {
			slidingMenu.findItem(ViewIds3.menu_hide_app).setVisible(false);
		}
	}

	@Override
	public final boolean onDrawerMenuItemSelected(MenuItem item) {
		boolean ret = true;
		int itemId = item.getItemId();

		// The other screens are started with FLAG_ACTIVITY_CLEAR_TOP. An existing instance in the
		// task is brought forward and windows above it are closed, instead of a duplicate being
		// stacked.
		if (itemId == ViewIds3.menu_app_to_sd) {
			Intent intent = new Intent(this, MoveAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (itemId == ViewIds3.menu_app_manager) {
			Intent intent = new Intent(this, ManageAllAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (itemId == ViewIds3.menu_hide_app) {
			Intent intent = new Intent(this, HideAppsWnd.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (itemId == ViewIds3.menu_freeze_app) {
			// Selecting this screen's own entry is left to the superclass.
			ret = super.onDrawerMenuItemSelected(item);
		} else if (itemId == ViewIds3.menu_settings) {
			startActivity(new Intent(this, PrefWnd.class));
		} else if (itemId == ViewIds3.menu_about) {
			startActivity(new Intent(this, AboutWnd.class));
		} else if (itemId == ViewIds3.menu_import) {
			startActivity(new Intent(this, ImportActivity.class));
		} else if (itemId == ViewIds3.menu_view_on_play) {
			AppItemHelper.openMarket(this, getPackageName(), 0);
		} else if (itemId == ViewIds3.menu_more_apps) {
			PrefWnd.openMoreApps(this);
		} else {
			ret = super.onDrawerMenuItemSelected(item);
		}
		// True for each entry handled here; for this screen's own entry and for unknown ids the
		// superclass's result is returned.
		return ret;
	}

	@Override
	public final boolean isCurrentList(ManageAllAppsFrg frag) {
		return pagerAdapter.isCurrentFragment(frag);
	}

	@Override
	public final void showAppCount(ManageAllAppsFrg frag, int count) {
		// Only the current tab may set the count, so a background tab finishing its load cannot
		// overwrite the number on screen.
		if (pagerAdapter.isCurrentFragment(frag)) {
			/* Set # of Apps */
			numAppsView.setText(Integer.toString(count));
		}
	}

	/**
	 * Package-private so the listener classes can reach it; null until onCreate runs.
	 */
	MyViewPager pager;
	/**
	 * Read by the page, search and spinner listeners to find the current tab fragment.
	 */
	FreezeAppsPagerAdapter pagerAdapter;
	private MyPagerSlidingTabStrip pagerTitle;
	private ArrayAdapter<String> navAdapter;
	private TextView numAppsView;
	/**
	 * Cached copy of the resource value; false means the spinner handles navigation.
	 */
	boolean showPagerTitle;
}
