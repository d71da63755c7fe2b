/*
 * Wraps any content given to setContentView inside a drawer window layout. It builds a left-drawer
 * ListView menu from createMenu and lets the action bar toggle, the Back key and the home button
 * open or close that drawer. initDrawer runs on every setContentView call. onPostCreate then
 * creates the DrawerToggle only when a support action bar exists, and registers this activity as
 * the drawer listener. The activity forwards each drawer event to the toggle and to the
 * OnLeftDrawer hooks. Subclasses add items in createMenu and handle clicks in
 * onDrawerMenuItemSelected.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lorsaza.gphone.base.appdrawer.blBaseDrawerLayout;

public abstract class DrawerActivity extends BaseAppActivity implements
        DrawerLayout.DrawerListener {
    /**
     * Package-visible so MenuItemClickListener can close the drawers after a row click.
     */
    blBaseDrawerLayout drawerLayout;
    private ActionBarDrawerToggle drawerToggle;
    private FrameLayout leftDrawer;
    /**
     * Read by DrawerToggle to refresh its adapter and by MenuItemClickListener to post delayed
     * clicks.
     */
    ListView menuList;
    /**
     * Left null when createMenu adds no items. DrawerToggle checks for that before asking the
     * subclass to prepare the menu.
     */
    DrawerMenu menu;
    /**
     * MenuAdapter copies this when it is built, so a change after initDrawer does not reach an
     * existing adapter.
     */
    boolean flatStyle = false;
    /**
     * When non-null, MenuAdapter tints each normal row icon with this color. It is read on every
     * getView call, so a change applies to rows drawn afterwards.
     */
    public Integer tintColor;

    @Override
    public void setContentView(int layoutResID) {
        // The drawer window layout always becomes the real content view. initDrawer then places
        // the caller's layout or view inside its content frame.
        super.setContentView(LayoutResources.apdw_appdrawer_wnd);
        initDrawer(layoutResID, null, null);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(LayoutResources.apdw_appdrawer_wnd);
        initDrawer(0, view, null);
    }

    @SuppressLint("InflateParams")
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(LayoutResources.apdw_appdrawer_wnd);
        initDrawer(0, view, params);
    }

    private void initDrawer(int layoutResId, View view, ViewGroup.LayoutParams params) {
        drawerLayout = (blBaseDrawerLayout) findView(IdResources.apdw_drawer_top);
        leftDrawer = (FrameLayout) findView(IdResources.apdw_left_drawer);
        menuList = (ListView) findView(IdResources.apdw_menu_container);

        final FrameLayout container = (FrameLayout) findView(IdResources.content_frame);
        if (view != null) {
            if (params != null) {
                container.addView(view, params);
            } else {
                container.addView(view);
            }
        } else {
            // With no view passed, layoutResId is inflated straight into the frame as its child.
            getLayoutInflater().inflate(layoutResId, container);
        }

        menu = new DrawerMenu(this);
        createMenu(getCompatMenuInflater(), menu);
        // An empty menu leaves the list without an adapter or a click listener.
        if (0 == menu.size()) {
            menu = null;
        } else {
            // setListeners
            ListView listView = menuList;
            final DrawerMenu menu = this.menu;
            // A zero cache color hint keeps the list background transparent while it scrolls.
            listView.setCacheColorHint(0);

            // setAdapter
            MenuAdapter adapter = new MenuAdapter(this, this, menu);
            listView.setAdapter(adapter);

            // setOnItemClickListener
            listView.setOnItemClickListener(new MenuItemClickListener(this));
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // The toggle is created here, after the content views exist, so drawerLayout has already
        // been found. Without a support action bar, drawerToggle stays null and this activity is
        // never set as drawer listener.
        super.onPostCreate(savedInstanceState);

        ActionBar ab = getSupportActionBar();
        if (null != ab) {
            drawerToggle = new DrawerToggle(this, this, drawerLayout,
                    ResourceIds.abc_action_bar_up_description,
                    ResourceIds.abc_action_bar_up_description);
            // drawer events reach the toggle through this activity
            drawerLayout.setDrawerListener(this);
            ab.setDisplayHomeAsUpEnabled(true);
        }

        if (null != drawerToggle) {
            drawerToggle.syncState();
        }

        // A drawer that is already open, for example after recreation, gets the same hook call and
        // focus request as a live open.
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            OnLeftDrawerOpened(leftDrawer);
            drawerLayout.requestFocus();
        } else {
            OnLeftDrawerClosed(leftDrawer);
        }
    }

    /**
     * For apps that target below ECLAIR, Back is handled on key down. An open drawer is closed and
     * the key consumed; otherwise the superclass handles it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.ECLAIR
                && android.view.KeyEvent.KEYCODE_BACK == keyCode) {
            ret = closeDrawerIfOpen();
            ret = ret ? true : super.onKeyDown(keyCode, event);
        } else {
            ret = super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * For ECLAIR or later, Back is handled on key up, and only for a tracked press that was not
     * cancelled. A cancelled press never closes the drawer.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.ECLAIR
                && android.view.KeyEvent.KEYCODE_BACK == keyCode
                && event.isTracking() && !event.isCanceled()) {
            ret = closeDrawerIfOpen();
            ret = ret ? true : super.onKeyUp(keyCode, event);
        } else {
            ret = super.onKeyUp(keyCode, event);
        }
        return ret;
    }

    /**
     * Returns true when the drawer was open and has been asked to close, which tells the key
     * handlers to consume Back.
     */
    private boolean closeDrawerIfOpen() {
        boolean ret = false;
        if (drawerLayout.isDrawerOpen(leftDrawer)) {
            if (drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
            }
            ret = true;
        }
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (null != drawerToggle) {
            drawerToggle.onConfigurationChanged(newConfig);
        }
    }

    /**
     * With a toggle present, home flips the drawer while the indicator is shown, and other items
     * go to the superclass. When drawerLayout is disabled, every item returns false without
     * reaching the superclass. A null item counts as id 0.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        if (null != drawerToggle) {
            int itemId = (null == item) ? 0 : item.getItemId();
            if (drawerLayout.isEnabled()) {
                if (itemId == android.R.id.home
                        && drawerToggle.isDrawerIndicatorEnabled()) {
                    if (drawerLayout.isDrawerVisible(leftDrawer)) {
                        drawerLayout.closeDrawer(leftDrawer);
                    } else {
                        drawerLayout.openDrawer(leftDrawer);
                    }
                    ret = true;
                } else {
                    ret = super.onOptionsItemSelected(item);
                }
            }
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    /**
     * Called once per initDrawer with an empty DrawerMenu. Items added here become the drawer
     * rows, and items with id 0 are drawn as category headers.
     */
    public void createMenu(MenuInflater inflater, Menu menu) {
    }

    /**
     * Invoked about 500 ms after a row click, through DelayedMenuItemClick, which ignores the
     * return value. item is null when the clicked position held no menu item.
     */
    public boolean onDrawerMenuItemSelected(MenuItem item) {
        // handle drawer menu item click here
        return false;
    }

    /**
     * Called each time the drawer opens. Returning true makes DrawerToggle call
     * notifyDataSetChanged on the list adapter.
     */
    public boolean onPrepareDrawerMenu(Menu menu) {
        return false;
    }

    /**
     * Calls the toggle first, then the subclass hook, then moves focus to the drawer layout.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
        drawerToggle.onDrawerOpened(drawerView);
        OnLeftDrawerOpened(drawerView);
        drawerLayout.requestFocus();
    }

    public void OnLeftDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        drawerToggle.onDrawerClosed(drawerView);
        OnLeftDrawerClosed(drawerView);
    }

    public void OnLeftDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        drawerToggle.onDrawerSlide(drawerView, slideOffset);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
        drawerToggle.onDrawerStateChanged(newState);
    }

    /**
     * Disabling the layout also makes onOptionsItemSelected return false for the home button and
     * every other item.
     */
    public final void setDrawerEnabled(boolean enabled) {
        drawerLayout.setEnabled(enabled);
    }
}
