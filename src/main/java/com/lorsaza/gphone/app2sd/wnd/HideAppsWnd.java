/*
 * Hosts a view pager of app-list fragments for hiding apps, with its own menus, search, drawer
 * navigation and ads. Pages are switched either by a sliding tab strip or by an action-bar
 * drop-down list, picked by a boolean resource. selectTab keeps the pager and the drop-down in
 * step and marks the shown fragment active and every other idle. Search text and menu items go to
 * the current fragment first. While an action mode is open, the drawer, paging and tabs are
 * locked. On SDK levels below 14 the window closes as soon as it is created.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ActionMode;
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

import unnamed.CacheOptions;
import unnamed.ShowcaseActivity;
import unnamed.BoolIds;
import unnamed.DensityUtils;
import unnamed.SdkUtils;
import unnamed.FreezeAppsWnd;
import unnamed.HideAppsFocusListener;
import unnamed.HideAppsNavListener;
import unnamed.HideAppsPageListener;
import unnamed.HideAppsPagerAdapter;
import unnamed.HideAppsQueryListener;
import unnamed.HideAppsSearchListener;
import unnamed.SystemAppUtils;
import unnamed.ViewIds3;
import unnamed.ImportActivity;
import unnamed.AppLayoutIds;
import unnamed.HomeWindow;
import unnamed.InterstitialListener;
import unnamed.AdMobInterstitialProvider;
import unnamed.ManageAllAppsWnd;
import unnamed.MenuIds;
import unnamed.MoveAppsWnd;
import unnamed.AppItemHelper;
import unnamed.ManageListCallback;
import unnamed.R;

public class HideAppsWnd extends ShowcaseActivity implements ManageListCallback, InterstitialListener {

    public static HideAppsPagerAdapter getPagerAdapter(HideAppsWnd wnd) {
        return wnd.pagerAdapter;
    }

    /**
     * The drop-down is updated only when it is in use, and the pager moves only when the index
     * differs, which avoids re-firing page changes.
     */
    public static void selectTab(HideAppsWnd wnd, int index) {
        final ActionBar ab = wnd.getSupportActionBar();

        if (!wnd.showPagerTitle) {
            ab.setSelectedNavigationItem(index);
        }
        if (index != wnd.viewPager.getCurrentItem()) {
            wnd.viewPager.setCurrentItem(index);
        }

        HideAppsPagerAdapter p = wnd.pagerAdapter;
        final FragmentManager fm = p.activity.getSupportFragmentManager();
        final int currItem = p.activity.viewPager.getCurrentItem();
        // One pass per tab title; fragments are looked up by their stored tags, and tags whose
        // fragment does not exist yet return null and are skipped.
        final int count = p.tabTitleIds.length;

        for (int i = 0; i < count; ++i) {
            if (i == currItem) {
                continue;
            }
            final Fragment f = fm.findFragmentByTag(p.fragmentTags.get(i));

            if (null != f) {
                ((ManageAllAppsFrg) f).markIdle();
            }
        }
        // currItem is read after the pager has moved, so the fragment at the selected index
        // becomes active.
        final Fragment f = fm.findFragmentByTag(p.fragmentTags
                .get(currItem));

        if (null != f) {
            ((ManageAllAppsFrg) f).markActive();
        }
    }

    public static void applySearch(HideAppsWnd wnd, String query) {
        ManageAllAppsFrg fragment =
                (ManageAllAppsFrg) wnd.pagerAdapter.getCurrentFragment();

        // With no current fragment the search text is dropped.
        if (null != fragment) {
            fragment.applyTextFilter(query);
        }
    }

    public static void setSwipeLocked(HideAppsWnd wnd, boolean locked) {
        // Locked means swiping is disabled, so the flag is inverted here.
        wnd.setSwipeEnabled(!locked);
    }

    public static MyViewPager getViewPager(HideAppsWnd wnd) {
        return wnd.viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppLayoutIds.move_apps_wnd);

        setupToolbar(ViewIds3.toolbar_top);

        final ActionBar ab = getSupportActionBar();
        final View customView = setCustomActionBarView(ab, AppLayoutIds.ab_app_num);

        appNumText = (TextView) customView.findViewById(ViewIds3.num_of_apps);
        ab.setDisplayShowCustomEnabled(true);

        viewPager = (MyViewPager) findView(ViewIds3.pager);
        // Keeps two pages on each side of the current one alive, so neighbouring lists are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMarginDrawable(R.drawable.page_gap_bg);
        viewPager.setPageMargin(DensityUtils.dpToPx(4.0F));
        pagerAdapter = new HideAppsPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        titleStrip = (MyPagerSlidingTabStrip) findView(ViewIds3.pager_title);
        titleStrip.setViewPager(viewPager);
        // Decides between the visible tab strip and the action-bar list navigation set up below.
        showPagerTitle = getResources().getBoolean(BoolIds.show_pager_title);
        titleStrip.setOnPageChangeListener(new HideAppsPageListener(this));
        if (!showPagerTitle) {
            titleStrip.setVisibility(View.GONE);
            final Context ctx = ab.getThemedContext();

            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            // The drop-down shows the same titles as the pager, so a list position matches a page
            // index.
            navAdapter = new ArrayAdapter<String>(ctx, AppLayoutIds.gab_action_spinner_item,
                    pagerAdapter.getTitles());
            navAdapter.setDropDownViewResource(AppLayoutIds.gab_action_spinner_dropdown_item);
            ab.setListNavigationCallbacks(navAdapter, new HideAppsNavListener(this));
        }

        // Below SDK 14 the window closes; the ad and the open count are then skipped.
        if (!SystemAppUtils.isSdkAtLeast14()) {
            finish();
        } else {
            AdMobInterstitialProvider.getInstance().showInterstitial(this, this);

            loadAd("/Ad/HideApps");

            // Counted only on a fresh start, so a rotation or re-creation does not add another
            // open.
            if (null == savedInstanceState) {
                PrefWnd.incrementHideAppOpenCount(this);
            }
        }
    }

    @Override
    public void onDismissed() {
        HomeWindow.isHomeWindow(this);
    }

    @Override
    public void onAdLoadResult(boolean isPremium) {
        // The ad is shown only when one is available outside the top window.
        if (!HomeWindow.isHomeWindow(this) && isPremium) {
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
        // Unregisters from the shared ad provider, so the destroyed activity no longer gets ad
        // callbacks.
        AdMobInterstitialProvider.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public String getScreenName() {
        return "/HideApps";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        final CacheOptions cfg = CacheOptions.getInstance();
        // The dirty flag of CacheOptions picks which menu resource is inflated.
        int menuId = cfg.dirty ? MenuIds.hide_apps_wnd_ha :
                MenuIds.manage_all_apps_wnd;

        inflateMenu(menuId, menu);

        final MenuItem searchMenu = menu.findItem(ViewIds3.menu_search);
        // Each lookup is null-checked, because the chosen menu may lack a search item or an action
        // view.
        if (null != searchMenu) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchMenu);
            if (null != searchView) {
                MenuItemCompat.setOnActionExpandListener(searchMenu, new HideAppsSearchListener(this, searchView));
                searchView.setOnQueryTextListener(new HideAppsQueryListener(this));
                searchView.setOnQueryTextFocusChangeListener(new HideAppsFocusListener(this,
                        searchMenu));
            }
        }

        final MenuItem purchaseMi = menu.findItem(ViewIds3.menu_purchase);

        if (null != purchaseMi) {
            // appsChanged with cacheCleared false shows purchase, both true shows view-license,
            // and appsChanged false hides both.
            purchaseMi.setVisible(cfg.appsChanged && !cfg.cacheCleared);
        }
        final MenuItem viewLicenseMi = menu.findItem(ViewIds3.menu_view_lic);
        if (null != viewLicenseMi) {
            viewLicenseMi.setVisible(cfg.appsChanged && cfg.cacheCleared);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean res = false;
        ManageAllAppsFrg frg = (ManageAllAppsFrg) pagerAdapter.getCurrentFragment();

        // The current fragment gets the item first; help, and then the superclass, are tried only
        // when it does not handle it.
        if (null == frg || !frg.handleMenuItem(item)) {
            int itemId = item.getItemId();

            if (itemId == ViewIds3.menu_help) {
                final Intent intent = new Intent(this, AboutWnd.class);

                // SP_HIDE_APP makes AboutWnd load hide_apps.htm.
                intent.putExtra(AboutWnd.SP, AboutWnd.SP_HIDE_APP);
                startActivity(intent);
                res = true;
            } else {
                res = super.onOptionsItemSelected(item);
            }
        } else {
            res = true;
        }

        return res;
    }

    /**
     * True unlocks the drawer, paging and tabs, while false locks them.
     */
    private void setSwipeEnabled(boolean enabled) {
        setDrawerEnabled(enabled);
        viewPager.pagingEnabled = enabled;
        titleStrip.setTabsEnabled(enabled);
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        // Locks swiping for the whole action mode; onSupportActionModeFinished unlocks it.
        setSwipeEnabled(false);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        setSwipeEnabled(true);
    }

    @Override
    public void OnLeftDrawerOpened(View drawerView) {
        super.OnLeftDrawerOpened(drawerView);
    }

    @Override
    public void OnLeftDrawerClosed(View drawerView) {
        super.OnLeftDrawerClosed(drawerView);
    }

    @Override
    public void createMenu(MenuInflater inflater, Menu menu) {
        super.createMenu(inflater, menu);
        // The drawer menu resource follows the same dirty flag as the options menu.
        if (CacheOptions.getInstance().dirty) {
            inflater.inflate(MenuIds.sliding_menu_ha, menu);
        } else {
            inflater.inflate(MenuIds.sliding_menu, menu);
        }

        MenuItem item = menu.findItem(ViewIds3.menu_hide_app);
        if (null != item) {
            // Marks this window's own entry as the checked drawer item.
            item.setChecked(true);
        }

        item = menu.findItem(ViewIds3.menu_freeze_app);
        // Freeze is hidden on devices below SDK 14.
        if (null != item && !SdkUtils.isSdkAtLeast14()) {
            item.setVisible(false);
        }
    }

    @Override
    public boolean onDrawerMenuItemSelected(MenuItem item) {
        boolean res = true;
        final int itemId = item.getItemId();

        if (itemId == ViewIds3.menu_app_to_sd) {
            Intent i = new Intent(this, MoveAppsWnd.class);

            // CLEAR_TOP reuses an instance of the target window already in the back stack instead
            // of stacking a new one.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else if (itemId == ViewIds3.menu_app_manager) {
            Intent i = new Intent(this, ManageAllAppsWnd.class);

            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        } else if (itemId == ViewIds3.menu_hide_app) {
            // HideAppsWnd
        } else if (itemId == ViewIds3.menu_freeze_app) {
            Intent i = new Intent(this, FreezeAppsWnd.class);

            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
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
            // Items not listed here fall through to the base drawer handling; listed ones return
            // true.
            res = super.onDrawerMenuItemSelected(item);
        }

        return res;
    }

    @Override
    public boolean isCurrentList(ManageAllAppsFrg fragment) {
        // Lets a fragment check whether it is the page being shown.
        return pagerAdapter.isCurrentFragment(fragment);
    }

    @Override
    public void showAppCount(ManageAllAppsFrg fragment, int count) {
        // Only the shown page may update the app count in the action bar, so counts from
        // background pages are ignored.
        if (pagerAdapter.isCurrentFragment(fragment)) {
            appNumText.setText(Integer.toString(count));
        }
    }

    private HideAppsPagerAdapter pagerAdapter;
    private MyViewPager viewPager;
    private MyPagerSlidingTabStrip titleStrip;
    private ArrayAdapter<String> navAdapter;
    private TextView appNumText;
    private boolean showPagerTitle;
}
