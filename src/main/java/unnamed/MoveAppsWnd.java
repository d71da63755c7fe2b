/*
 * Screen that lists apps in three swipeable pages and keeps the toolbar, tab strip, options menu
 * and app-count label tied to the page shown. Page changes come from the tab strip's page
 * listener, or from the toolbar spinner when the tab strip is hidden. Both paths go through
 * selectTab, which syncs the spinner and the pager and marks fragments idle or active. Search and
 * action modes call setPagingEnabled to freeze navigation while filtering or selecting. Fragments
 * report back through onStateUpdated and canRefresh, which accept only the fragment on the current
 * page. An interstitial is requested on creation, and its listener is removed in onDestroy.
 */
package unnamed;

import android.support.v4.view.MenuItemCompat;
import android.support.v4.app.FragmentManager;
import android.support.v7.view.ActionMode;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBar.OnNavigationListener;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public class MoveAppsWnd extends ShowcaseActivity implements AppListCallback,
        InterstitialListener, OnNavigationListener {

    /**
     * Read by the pager adapter and the listeners; MoveAppsPagerAdapter treats a null pager as
     * having no current page.
     */
    MyViewPager pager;
    MoveAppsPagerAdapter pagerAdapter;
    private MyPagerSlidingTabStrip pagerTitle;

    private TextView numOfAppsView;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Taken from a boolean resource; when false, the tab strip is hidden and a toolbar list
     * spinner selects pages instead.
     */
    private boolean showPagerTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppLayoutIds.move_apps_wnd);

        setupToolbar(ViewIds3.toolbar_top);
        ActionBar ab = getSupportActionBar();

        // This custom action bar view holds the app-count label that onStateUpdated writes.
        View view = setCustomActionBarView(ab, AppLayoutIds.ab_app_num);
        numOfAppsView = (TextView) view.findViewById(ViewIds3.num_of_apps);
        ab.setDisplayShowCustomEnabled(true);

        pager = (MyViewPager) findView(ViewIds3.pager);
        // With only three pages, a limit of 3 keeps every page within the retained range, so their
        // fragments stay attached while the user swipes.
        pager.setOffscreenPageLimit(3);
        pager.setPageMarginDrawable(R.drawable.page_gap_bg);
        pager.setPageMargin(DensityUtils.dpToPx(4.0F));
        pagerAdapter = new MoveAppsPagerAdapter(this, getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pagerTitle = (MyPagerSlidingTabStrip) findView(ViewIds3.pager_title);
        pagerTitle.setViewPager(pager);
        showPagerTitle = getResources().getBoolean(BoolIds.show_pager_title);
        // The page listener is registered through the tab strip rather than directly on the pager,
        // and it drives selectTab on each page selection.
        pagerTitle.setOnPageChangeListener(new MoveAppsPageListener(this));
        if (showPagerTitle == false) {
            pagerTitle.setVisibility(View.GONE);

            // List navigation replaces the hidden tab strip; the spinner is filled from
            // getTabTitles in page order, so spinner position equals page position.
            ab.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            spinnerAdapter = new ArrayAdapter<String>(ab.getThemedContext(),
                    AppLayoutIds.gab_action_spinner_item, pagerAdapter.getTabTitles());
            spinnerAdapter.setDropDownViewResource(AppLayoutIds.gab_action_spinner_dropdown_item);
            ab.setListNavigationCallbacks(spinnerAdapter, this);
        }

        // This activity is both the calling context and the InterstitialListener; onDestroy
        // removes it from the provider again.
        AdMobInterstitialProvider.getInstance().showInterstitial(this, this);
        loadAd("/Ad/MoveApps");
    }

    @Override
    public final void onDismissed() {
        HomeWindow.isHomeWindow(this);
    }

    @Override
    public final void onAdLoadResult(boolean available) {
        // No interstitial is shown when HomeWindow.isHomeWindow reports true; otherwise a
        // successful load is handed to showIfAllowed.
        if (HomeWindow.isHomeWindow(this)) {
        } else if (available) {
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
    protected void onResume() {
        super.onResume();
    }

    @Override
    public final String getScreenName() {
        return "/MoveApps";
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        inflateMenu(MenuIds.move_apps_wnd, menu);

        // Search listeners are wired only when both the menu item and its SearchView action view
        // exist.
        MenuItem item = menu.findItem(ViewIds3.menu_search);
        if (item != null) {
            SearchView view = (SearchView) MenuItemCompat.getActionView(item);
            if (view != null) {
                // Each listener holds this window and acts on whichever page is current at the
                // moment the event fires.
                MenuItemCompat.setOnActionExpandListener(item, new MoveAppsSearchListener(this, view));
                view.setOnQueryTextListener(new MoveAppsQueryListener(this));
                view.setOnQueryTextFocusChangeListener(new MoveAppsFocusListener(this, item));
            }
        }

        CacheOptions cacheOptions = CacheOptions.getInstance();
        // Purchase and license items are mutually exclusive: both need appsChanged, and
        // cacheCleared picks which one shows; with appsChanged false, neither shows.
        menu.findItem(ViewIds3.menu_purchase).setVisible(
                cacheOptions.appsChanged && cacheOptions.cacheCleared == false);
        menu.findItem(ViewIds3.menu_view_lic).setVisible(
                cacheOptions.appsChanged && cacheOptions.cacheCleared);

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The inherited menuCreated flag skips preparation before the menu is built, and an empty
        // menu is skipped as well.
        if (menuCreated) {
            if (menu.size() > 0) {
                // The item is fetched before the fragment check, so move-all keeps its previous
                // state when no page fragment is found.
                MenuItem item = menu.findItem(ViewIds3.menu_move_all);
                AppListFragment fragment = (AppListFragment) pagerAdapter.getCurrentFragment();
                if (fragment != null) {
                    // Move-all is hidden for list type 2 and shown for other list types, enabled
                    // only when the fragment has apps to move.
                    if (fragment.getListType() == 2) {
                        item.setVisible(false);
                    } else {
                        item.setVisible(true);
                    }
                    item.setEnabled(fragment.hasAppsToMove());
                }

                boolean multiSelect = PrefWnd.isMultiSelectEnabled(this);
                // In multi-select mode move-all is hidden on every page.
                if (multiSelect) {
                    menu.findItem(ViewIds3.menu_move_all).setVisible(false);
                }
                item = menu.findItem(ViewIds3.menu_select_apps);
                item.setVisible(multiSelect);
                // Select-apps is enabled when no fragment is found or the current one has at least
                // one app; a page reporting 0 apps disables it.
                item.setEnabled(fragment == null || fragment.getAppCount() != 0);
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean done = false;
        AppListFragment fragment = (AppListFragment) pagerAdapter.getCurrentFragment();
        // The current page's fragment gets the first chance at every item; help and the superclass
        // handle only items it declines.
        if (fragment != null && fragment.onOptionsItemSelected(item)) {
            done = true;
        } else if (item.getItemId() == ViewIds3.menu_help) {
            Intent intent = new Intent(this, AboutWnd.class);
            intent.putExtra("sp", 5);
            startActivity(intent);
            done = true;
        } else {
            done = super.onOptionsItemSelected(item);
        }
        return done;
    }

    @Override
    public void onSupportActionModeStarted(ActionMode mode) {
        super.onSupportActionModeStarted(mode);
        // Paging, drawer and tabs stay locked for the whole life of a support action mode and are
        // unlocked when it finishes.
        setPagingEnabled(false);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        setPagingEnabled(true);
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
    public final void createMenu(MenuInflater inflater, Menu menu) {
        super.createMenu(inflater, menu);

        inflater.inflate(MenuIds.sliding_menu, menu);
        menu.findItem(ViewIds3.menu_app_to_sd).setChecked(true);
        // Hide-apps and freeze-apps are hidden when their respective isSdkAtLeast14 checks, from
        // two different helper classes, return false.
        if (SystemAppUtils.isSdkAtLeast14() == false) {
            menu.findItem(ViewIds3.menu_hide_app).setVisible(false);
        }
        if (SdkUtils.isSdkAtLeast14() == false) {
            menu.findItem(ViewIds3.menu_freeze_app).setVisible(false);
        }
    }

    @Override
    public final boolean onDrawerMenuItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // App-to-SD is the item checked in createMenu for this screen, so selecting it only
        // returns true to consume the click.
        if (itemId == ViewIds3.menu_app_to_sd) {
        } else if (itemId == ViewIds3.menu_app_manager) {
            Intent intent = new Intent(this, ManageAllAppsWnd.class);
            // CLEAR_TOP closes any activities above an existing instance of the target in this
            // task rather than stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (itemId == ViewIds3.menu_hide_app) {
            Intent intent = new Intent(this, HideAppsWnd.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (itemId == ViewIds3.menu_freeze_app) {
            Intent intent = new Intent(this, FreezeAppsWnd.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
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
            return super.onDrawerMenuItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        // The spinner position maps directly to a page position because the spinner titles are
        // listed in page order.
        selectTab(itemPosition);
        return true;
    }

    @Override
    public final void onStateUpdated(AppListFragment fragment, int appsCount) {
        // Only the fragment on the current page may set the count label, so reports from
        // off-screen pages are ignored.
        if (pagerAdapter.isCurrentFragment(fragment)) {
            numOfAppsView.setText(Integer.toString(appsCount));
        }
    }

    @Override
    public final boolean canRefresh(AppListFragment fragment) {
        // Refresh is allowed only for the fragment whose list type matches the pager's current
        // position.
        return pagerAdapter.isCurrentFragment(fragment);
    }

    /**
     * Locks or unlocks the drawer, swiping and tab taps together. Search expansion and the start
     * of an action mode pass false; collapse and the end of an action mode pass true.
     */
    void setPagingEnabled(boolean enabled) {
        setDrawerEnabled(enabled);
        pager.pagingEnabled = enabled;
        pagerTitle.setTabsEnabled(enabled);
    }

    final void selectTab(int position) {
        ActionBar ab = getSupportActionBar();
        // The spinner exists only when the tab strip is hidden, so it is synced only then.
        if (showPagerTitle == false) {
            ab.setSelectedNavigationItem(position);
        }

        // The pager moves only when the target differs from its current item; when called from
        // onPageSelected, it is already on that page.
        if (position != pager.getCurrentItem()) {
            pager.setCurrentPage(position);
        }

        // tell the hidden pages and the shown page about the switch
        MoveAppsPagerAdapter adapter = pagerAdapter;
        FragmentManager fragmentMgr = adapter.moveAppsWnd.getSupportFragmentManager();
        // The current item is read again after the possible page change above, so the idle and
        // active marks follow the final position.
        int curPos = adapter.moveAppsWnd.pager.getCurrentItem();
        int len = adapter.tabIds.length;
        for (int i = 0; i < len; ++i) {
            if (i != curPos) {
                // fragmentTags has entries only for pages that are currently instantiated, so a
                // missing page gives a null fragment and is skipped.
                Fragment fragment = fragmentMgr.findFragmentByTag(adapter.fragmentTags.get(i));
                if (fragment != null) {
                    ((AppListFragment) fragment).markIdle();
                }
            }
        }
        // The current page is marked active after the others are marked idle; with the pager on
        // position 1, positions 0 and 2 become idle and 1 becomes active.
        Fragment fragment = fragmentMgr.findFragmentByTag(adapter.fragmentTags.get(curPos));
        if (fragment != null) {
            ((AppListFragment) fragment).markActive();
        }
    }

}
