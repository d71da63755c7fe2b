/*
 * Runs one page of the app grid: it builds the grid, reads the display preferences, registers a
 * receiver for package, sort and status broadcasts, and keeps the list in step with the shared
 * AppInfoCache. When the page becomes active, markActive subscribes to EventBus, schedules a
 * periodic tick on uiHandler, refreshes the storage meter and compares preferences to pick a
 * reload, a sort broadcast or a redraw; markIdle removes the tick and the subscription. Batch work
 * uses the appsToMove queue: each step starts one activity, and onActivityResult takes the next
 * package until the queue is empty, then reloads. Multi-select runs in a support action mode whose
 * checked packages live in the adapter and are kept across recreation through the saved state.
 * Subclasses supply setupViews, and onCreateView reads listType, hasUserApps and isSdStorage.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ActionMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.main.MemInfoView;
import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public abstract class AppListFragment extends BaseAppGridFragment implements
		AppSelectionCallback, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Saved-state keys, prefixed with the class name so they cannot clash with other keys in the
	 * same Bundle.
	 */
	private static final String MOVE_APPS_KEY = AppListFragment.class.getName() + ".tbma";
	private static final String MOVE_FLAG_KEY = AppListFragment.class.getName() + ".am";
	private static final String MOVE_APPS_LIST_KEY = AppListFragment.class.getName() + ".amsp";
	private static final String CACHE_FLAG_KEY = AppListFragment.class.getName() + ".asccn";
	private static final String SCROLL_RESTORE_KEY = AppListFragment.class.getName() + ".sr";

	protected View rootView;
	ActionMode actionMode;
	SwipeRefreshLayout swipeRefresh;

	/**
	 * The app last opened by a plain click; once its activity returns, it is posted to uiHandler
	 * as message 120 one second later.
	 */
	private AppInfo pendingApp;
	/**
	 * Packages the move-all menu acts on; getAppCount and hasAppsToMove read its length.
	 */
	String[] movableApps;
	/**
	 * appsToMove is a first-in, first-out queue of package names for the running batch, where null
	 * means no batch; pendingApps holds restored checked packages until the first manual toggle.
	 */
	ArrayList<String> appsToMove, pendingApps;
	private boolean hideSdApps, groupByLocation;

	boolean showSystemApps, gridMode, sortByName;
	boolean clearCachePending;
	protected boolean isSdStorage;
	protected boolean hasUserApps;
	Handler uiHandler;
	BitmapMemoryCache iconLoader;
	AppInfoCache appManager;

	private BroadcastReceiver refreshReceiver;
	/**
	 * Static, so every page shares one copy; it stays null until the first onCreateView.
	 */
	private static Boolean sIgnoreLockApps;

	// open next queued app
	final boolean openNextQueued() {
		// Returns true only when an activity was started, so a result will come back; false means
		// there was no batch or the queue has just been emptied and set to null.
		if (null == appsToMove) {
			return false;
		}
		if (0 == appsToMove.size()) {
			appsToMove = null;
			return false;
		}
		String pkgName = appsToMove.remove(0);
		// Falls back to building the entry from the package manager when the cache has none.
		AppInfo app = appManager.findEntry(pkgName);
		if (null == app) {
			app = AppInfo.fromPackageName(getActivity(), pkgName);
		}
		if (null != app) {
			moveApp(app);
		} else {
			// nothing opens for it, so no result comes back: go on with the next one
			return openNextQueued();
		}
		return true;
	}

	// m_strToBeMovedApps will be null, if it has no apps to be moved again
	final boolean uninstallNextQueued() {
		if (null == appsToMove) {
			return false;
		}
		if (0 == appsToMove.size()) {
			appsToMove = null;
			return false;
		}
		String pkgName = appsToMove.remove(0);
		// onActivityResult takes the next package from this queue when request code 10001 comes
		// back.
		PackageManagerUtils.uninstallPackage(this, pkgName);
		return true;
	}

	final boolean showDetailsNextQueued() {
		if (null == appsToMove) {
			return false;
		}
		if (0 == appsToMove.size()) {
			appsToMove = null;
			return false;
		}
		String pkgName = appsToMove.remove(0);
		// onActivityResult takes the next package from this queue when request code 1 comes back.
		AppItemHelper.openAppDetailsFromFragment(this, pkgName, 1);

		return true;
	}

	private void moveApp(AppInfo app) {
		if (null == app) {
			return;
		}
		final FragmentActivity activity = getActivity();
		final String pkgName = app.packageName;

		// The PackageActionActivity is used only on list type 0 with the preference on and a
		// non-zero permissionFlags; otherwise the details page opens through AppItemHelper with
		// code 0.
		if (PrefWnd.isShowExpForXApp(activity) && listType == 0 &&
				0 != app.permissionFlags) {
			PackageActionActivity.launchForResult(this, pkgName, app.label,
					app.permissionFlags);
		} else {
			AppItemHelper.openAppDetailsFromFragment(this, pkgName, 0);
		}
	}

	// must be called in UI thread
	final void loadAppsIfNeeded() {
		// Loads only while the page is flagged for refresh and either no adapter exists yet or the
		// adapter asks for a reload.
		if ((!needsRefresh)
				|| (null != adapter && !adapter.needsReload)) {
			return;
		}

		FragmentActivity activity = getActivity();
		if (null != activity) {
			appManager.startLoading(activity, new AppListListener(this));
		}
	}

	// must be called in UI thread
	final AppListAdapter createAdapter() {
		// Returns null when constructing or binding the adapter throws; the exception is logged,
		// and rebuildAdapter stores that null in adapter.
		try {
			AppListAdapter adapter = new AppListAdapter(this, this);
			gridView.setAdapter(adapter);
			return adapter;
		} catch (Exception e) {
			AppLogger.logException(getActivity(), "set adapter to grid view", e);
		}

		return null;
	}

	final void updateStorageInfo() {
		// SD pages measure the external volume, or the primary external directory when external
		// storage is not supported; a volume that is not mounted shows zero sizes with its state
		// text.
		if (isSdStorage) {
			String path, storageState = StorageUtils.getStorageState();
			String label = "";

			if (storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				label = getString(StringResources.readonly);
			}

			if (!PrefWnd.isExternalStorageSupported()) {
				// using internal storage
				label = getString(StringResources.emulated);
				storageState = Environment.MEDIA_MOUNTED;
				path = Environment.getExternalStorageDirectory().getPath();
			} else {
				path = StorageUtils.getStoragePath(false);
			}
			if (storageState.equals(Environment.MEDIA_MOUNTED)
					|| storageState.equals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
				// Set before StatFs so that, if StatFs rejects the path, the fallback below
				// reports removed rather than mounted.
				storageState = Environment.MEDIA_REMOVED;
				try {
					StatFs stat = new StatFs(path);
					long blockSize = StatFsCompat.getBlockSize(stat);
					// Sizes are computed in long, for example 4096-byte blocks times 1,000,000
					// blocks gives 4,096,000,000 bytes, which is beyond int range.
					long totalSize = blockSize * StatFsCompat.getBlockCount(stat);
					long availableSize = blockSize * StatFsCompat.getAvailableBlocks(stat);
					memInfoView.setInfo(totalSize, availableSize, label);
					return;
				} catch (IllegalArgumentException e) {
				}
			}
			memInfoView.setInfo(0, 0, getString(StringResources.external_storage, storageState));
		} else {
			// internal storage
			File path = Environment.getDataDirectory();
			// Unlike the SD branch, an IllegalArgumentException from StatFs is not caught here.
			StatFs stat = new StatFs(path.getPath());
			long blockSize = StatFsCompat.getBlockSize(stat);
			long totalSize = blockSize * StatFsCompat.getBlockCount(stat);
			long availableSize = blockSize * StatFsCompat.getAvailableBlocks(stat);
			memInfoView.setInfo(totalSize, availableSize, "");
		}
	}

	protected TextView descView, statusView;
	protected MemInfoView memInfoView;
	SizeLabelHelper sizeLabel = new SizeLabelHelper(this, (byte) 0);
	protected AppItemHelper menuHelper;
	protected int listType;

	/**
	 * EventBus calls this on the main thread only while the page is registered, that is, between
	 * markActive and markIdle; the text is read before recycle().
	 */
	public void onEventMainThread(AppEvent event) {
		String text = event.message;
		event.recycle();
		statusView.setText(text);
	}

	SizeLoaderCallbacks sizeLoaderCallbacks;

	/**
	 * Builds the view. Preferences are captured here so markActive can tell what changed while
	 * the page was away.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(AppLayoutIds.list_movable_app_frg,
				container, false);
		rootView = v;
		final FragmentActivity activity = getActivity();
		gridMode = PrefWnd.isGridView(activity);
		sortMode = PrefWnd.getSortIndex(activity);
		sortByName = PrefWnd.isSortByName(activity);
		hideSdApps = PrefWnd.isHideSdApps(activity);
		groupByLocation = PrefWnd.isGroupByLocation(activity);
		showSystemApps = PrefWnd.isShowSysApps(activity);
		// Read only once per process; later changes are found in markActive.
		if (null == sIgnoreLockApps) {
			sIgnoreLockApps = PrefWnd.isIgnoreLockApps(activity);
		}
		// The page shares the application-wide cache rather than keeping its own.
		appManager = App.getInstance().infoCache;
		// The first flag is on only for pages with user apps that are not SD pages; list type 2
		// picks the manage-all menu.
		menuHelper = new AppItemHelper(this, hasUserApps && !isSdStorage, true,
				listType == 2 ? MenuIds.app_icon_manage_all_apps : MenuIds.app_icon);
		menuHelper.mActionHandler = this;

		descView = (TextView) v.findViewById(ViewIds3.desc);
		statusView = (TextView) v.findViewById(ViewIds3.status);
		memInfoView = (MemInfoView) v.findViewById(ViewIds3.mem_info);
		swipeRefresh = (SwipeRefreshLayout) ViewUtils.findView(v, ViewIds3.swipe_container);
		swipeRefresh.setOnRefreshListener(this);

		iconLoader = new BitmapMemoryCache();
		iconLoader.init(activity, R.drawable.no_icon);
		refreshReceiver = new StatusReceiver(this);

		{
			// Unless storage changed, a missing signature or one whose hash differs from the fixed
			// value sets appsChanged and clears cacheCleared, which verifyLicense then checks.
			CacheOptions cache = CacheOptions.getInstance();
			if (!cache.storageChanged) {
				Signature sig = AppSignatureHelper.getSignature(getActivity());
				if (null == sig || -1105923880 != sig.hashCode()) {
					cache.appsChanged = true;
					cache.cacheCleared = false;
				}
			}
		}

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
		filter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
		filter.addAction("com.lorsaza.gphone.app2sd.AppLocationChanged");
		filter.addAction("com.lorsaza.gphone.app2sd.AppWndRefresh");
		filter.addAction("com.lorsaza.gphone.app2sd.SortChanged");
		filter.addAction("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
		filter.addAction("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated");
		// The receiver is unregistered in onDestroyView(); each call here must be matched there, or the
		// activity leaks it.
		getActivity().registerReceiver(refreshReceiver, filter);
		// Created here because markActive and onActivityResult post messages 611 and 120 to it.
		uiHandler = new UiHandler(this);
		// Must be assigned before refreshGridLayout, which does nothing while gridView is null.
		gridView = (GridView) ViewUtils.findView(v, ViewIds3.app_grid);
		refreshGridLayout();

		createAdapter();
		gridView.setOnCreateContextMenuListener(new ContextMenuListener(this));
		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));

		// View mode 5 or higher hides the description header for good and uses the listener that
		// only tracks flings; lower modes hide the header once the user scrolls.
		if (PrefWnd.getViewMode(gridView.getContext()) >= 5) {
			descView.setVisibility(View.GONE);
			gridView.setOnScrollListener(new ScrollStateListener(this));
		} else {
			gridView.setOnScrollListener(new HeaderScrollListener(this));
		}
		gridView.setTextFilterEnabled(true);
		TextView emptyView = (TextView) v.findViewById(ViewIds3.empty);
		gridView.setEmptyView(emptyView);
		// The default empty text is replaced only for pages without user apps, or for SD pages
		// when external storage is not supported.
		if (!hasUserApps) {
			emptyView.setText(StringResources.no_installed_apps);
		} else if (isSdStorage && !PrefWnd.isExternalStorageSupported()) {
			emptyView.setText(StringResources.sd_emulated);
		}
		setupViews();

		// Must run before the queued-move restore so clearCachePending takes the saved value over
		// the preference.
		loadPreferences(activity, savedInstanceState);

		// Restores a batch that was running when the state was saved, so returning results
		// continue it.
		if (null != savedInstanceState) {
			if (savedInstanceState.containsKey(MOVE_APPS_KEY)) {
				appsToMove = savedInstanceState.getStringArrayList(MOVE_APPS_KEY);
			}
		}

		sizeLoaderCallbacks = new SizeLoaderCallbacks(this, (byte) 0);
		LoaderManager ldrMgr = getLoaderManager();
		// Reattaches the callbacks only to a loader that already exists; calling initLoader
		// unconditionally would start a new one.
		Loader<?> loader = ldrMgr.getLoader(AppInfoCache.LOADER_ID);
		if (null != loader) {
			ldrMgr.initLoader(AppInfoCache.LOADER_ID, null, sizeLoaderCallbacks);
		}
		return v;
	}

	protected abstract void setupViews();

	@Override
	public final void onDestroyView() {
		getActivity().unregisterReceiver(refreshReceiver);
		super.onDestroyView();
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (null != savedInstanceState) {
			// Restarting action mode clears the adapter selection, and the saved packages wait in
			// pendingApps until rebuildAdapter checks them again.
			if (savedInstanceState.getBoolean(MOVE_FLAG_KEY, false)) {
				startSelectionMode();
				pendingApps = savedInstanceState.getStringArrayList(MOVE_APPS_LIST_KEY);
			}
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (null != swipeRefresh) {
			boolean enableSwipe = PrefWnd.isSwipeRefreshEnabled(getActivity());
			swipeRefresh.setEnabled(enableSwipe);
		}
		// Icon loading is paused in onPause() and resumed here, so no decoding happens while the page is
		// off screen.
		iconLoader.setPaused(false);
		// Only the page the host reports as current is activated; the others wait for markActive
		// from the pager.
		if (isPageSelected()) {
			markActive();
		}
	}

	final boolean isPageSelected() {
		// The host activity must implement AppListCallback; otherwise this cast throws
		// ClassCastException.
		return ((AppListCallback) getActivity()).canRefresh(this);
	}

	/**
	 * Compares each preference with the copy held on this page. A changed ignore-lock-apps flag forces
	 * a full reload; sort, filter or grouping changes only re-sort; otherwise the rows are just
	 * redrawn.
	 */
	@Override
	public final void markActive() {
		// Already shown: a page whose start waited for a running loader resumes on the tab switch
		// that selects it, and the pager marks it again.
		if (needsRefresh) {
			return;
		}
		super.markActive();
		FragmentActivity activity = getActivity();

		if (null != activity) {
			EventBus.getDefault().register(this);

			boolean refresh = false;
			boolean reload = false;
			boolean newGridMode = PrefWnd.isGridView(activity);
			// A changed layout is applied at once, before loading, so rows are bound with the new
			// column width.
			if (newGridMode != gridMode) {
				gridMode = newGridMode;
				refreshGridLayout();
			}
			loadAppsIfNeeded();
			// A periodic tick 20 to 34 seconds away, picked at random each time; it is removed in
			// markIdle.
			long delay = ((int) (20 + Math.random() * 15)) * 1000;
			uiHandler.sendEmptyMessageDelayed(611, delay);
			updateStorageInfo();

			int newSortIndex = PrefWnd.getSortIndex(activity);
			if (newSortIndex != sortMode) {
				refresh = true;
				sortMode = newSortIndex;
			}
			boolean newSortByName = PrefWnd.isSortByName(activity);
			if (newSortByName != sortByName) {
				refresh = true;
				sortByName = newSortByName;
			}
			boolean newShowSystemApps = PrefWnd.isShowSysApps(activity);
			if (newShowSystemApps != showSystemApps) {
				refresh = true;
				showSystemApps = newShowSystemApps;
			}

			boolean newIgnoreLockApps = PrefWnd.isIgnoreLockApps(activity);
			// sIgnoreLockApps is unboxed here; onCreateView has already given it a value.
			if (newIgnoreLockApps != sIgnoreLockApps) {
				reload = true;
				sIgnoreLockApps = newIgnoreLockApps;
			}
			boolean newHideSdApps = PrefWnd.isHideSdApps(activity);
			if (newHideSdApps != hideSdApps) {
				refresh = true;
				hideSdApps = newHideSdApps;
			}
			boolean newGroupByLocation = PrefWnd.isGroupByLocation(activity);
			if (newGroupByLocation != groupByLocation) {
				refresh = true;
				groupByLocation = newGroupByLocation;
			}

			// Any leftover text filter is dropped on every activation.
			setFilter(null);
			// A reload takes precedence; a re-sort is requested only when nothing forces a reload.
			if (reload) {
				reloadApps(false);
			} else if (refresh) {
				enableButtons();
			} else {
				gridView.invalidateViews();
			}
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		if (null != swipeRefresh) {
			// Stores whether the pull-to-refresh spinner was showing when the state was saved.
			outState.putBoolean(SCROLL_RESTORE_KEY, swipeRefresh.isRefreshing());
		}
		outState.putBoolean(CACHE_FLAG_KEY, clearCachePending);
		if (null != appsToMove) {
			outState.putStringArrayList(MOVE_APPS_KEY, appsToMove);
		}
		if (null != actionMode) {
			outState.putBoolean(MOVE_FLAG_KEY, true);
			if (null != adapter) {
				ArrayList<String> selApps = ((AppListAdapter) adapter).getCheckedPackages();
				// An empty selection is not stored, so after recreation pendingApps stays null.
				if (selApps.size() > 0) {
					outState.putStringArrayList(MOVE_APPS_LIST_KEY, selApps);
				}
			}
		}
	}

	@Override
	public final void onPause() {
		// Paused before markIdle so no icon decoding starts while the page goes idle.
		iconLoader.setPaused(true);
		markIdle();
		super.onPause();
	}

	@Override
	public final void markIdle() {
		super.markIdle();

		// Removes the pending tick scheduled by markActive; the unregister call pairs with its
		// register call.
		uiHandler.removeMessages(611);
		ClearCacheProgressDialog.dismiss(this);
		setFilter(null);
		EventBus.getDefault().unregister(this);

	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result code is ignored: each return advances the matching queue, and a reload
		// follows only once that queue has just run out.
		if (10000 == requestCode) {
			if (null != appsToMove) {
				if (!openNextQueued()) {
					reloadApps(false);
				}
			} else if (null != pendingApp) {
				// For a single click outside a batch, the app goes back to the handler one second
				// later as message 120.
				Message message = Message.obtain(uiHandler, 120, pendingApp);
				uiHandler.sendMessageDelayed(message, 1000);
			}
		} else if (10001 == requestCode) {
			if (null != appsToMove) {
				if (!uninstallNextQueued()) {
					reloadApps(false);
				}
			}
		} else if (1 == requestCode) {
			if (null != appsToMove) {
				if (!showDetailsNextQueued()) {
					reloadApps(false);
				}
			}
		}
	}

	// must be called in UI thread
	private void refreshGridLayout() {
		if (null != gridView) {
			if (null != menuHelper) {
				// The menu helper learns the mode first so menus built after the redraw match the
				// layout.
				menuHelper.mGridMode = gridMode;
			}
			applyColumnWidth(gridMode);
			if (adapter != null) {
				adapter.notifyDataSetChanged();
			}
		}
	}

	// must be called in UI thread
	public final boolean onOptionsItemSelected(MenuItem item) {
		FragmentActivity activity = getActivity();
		final int id = item.getItemId();

		if (id == ViewIds3.menu_move_all) {
			// Ignored packages are filtered out only when the ignore count is above zero, which
			// saves one lookup per package otherwise.
			if (null != movableApps && movableApps.length != 0 && activity != null) {
				if (PrefWnd.getIgnoreCount(activity) > 0) {
					int length = movableApps.length;
					ArrayList<String> filteredApps = new ArrayList<String>(length);
					for (int i = 0; i < length; ++i) {
						String pkgName = movableApps[i];
						if (!PrefWnd.isIgnored(activity, pkgName)) {
							filteredApps.add(pkgName);
						}
					}
					MoveAppsDialog.show(this, filteredApps);
				} else {
					// Arrays.asList returns a fixed-size list, so it is copied into the ArrayList
					// that MoveAppsDialog.show takes.
					MoveAppsDialog.show(this,
							new ArrayList<String>(Arrays.asList(movableApps)));
				}
			}

			return true;
		} else if (id == ViewIds3.menu_select_apps) {
			startSelectionMode();
			return true;
		} else if (id == ViewIds3.menu_sort) {
			SortDialog.show(this);
			return true;
		} else if (id == ViewIds3.menu_refresh) {
			// Shows the spinner for a menu refresh too; stopRefreshing hides it later.
			if (swipeRefresh != null && swipeRefresh.isRefreshing() == false) {
				swipeRefresh.setRefreshing(true);
			}
			reloadApps(true);
			return true;
		} else if (id == ViewIds3.menu_clear_cache) {
			clearCache();
			return true;
		} else if (id == ViewIds3.menu_purchase || id == ViewIds3.menu_view_lic) {
			boolean isPro = App.getInstance().fullscreen;
			if (isPro) {
				startActivity(new Intent(activity, LicWnd.class));
			} else {
				verifyLicense(activity);
			}
			return true;
		} else if (id == ViewIds3.menu_more_apps) {
			PrefWnd.openMoreApps(activity);
			return true;
		}
		return false;
	}

	// builds a list of the given apps with their store links and opens the share chooser
	void shareApps(ArrayList<String> pkgNames) {
		StringBuilder builder = new StringBuilder(256);
		// Packages missing from the cache are skipped without a line in the shared text.
		for (String pkgName : pkgNames) {
			AppInfo app = appManager.findEntry(pkgName);
			if (app != null) {
				builder.append(app.label).append(" (https://play.google.com/store/apps/details?id=").append(pkgName).append(")\n");
			}
		}
		try {
			Intent intent = new Intent("android.intent.action.SEND");
			String subject = getString(StringResources.share_apps_subject);
			intent.putExtra("android.intent.extra.TEXT",
					getString(StringResources.share_apps_content, builder.toString(), App.getInstance().appName,
							CacheOptions.getInstance().dirty ? "http://share.example/b" : "http://share.example/a"));
			intent.putExtra("android.intent.extra.SUBJECT", subject);
			intent.setType("text/plain");
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no installed app can handle the plain-text send intent.
			new AlertDialog.Builder(getActivity()).setTitle(StringResources.pref_share).setMessage(StringResources.no_email_client)
					.setPositiveButton(StringResources.close, null).show();
		}
	}

	public final int getAppCount() {
		return null != movableApps ? movableApps.length : 0;
	}

	public final int getListType() {
		return listType;
	}

	public final void setFilter(String text) {
		if (null != gridView) {
			if (!TextUtils.isEmpty(text)) {
				gridView.setFilterText(text);
			} else {
				gridView.clearTextFilter();
			}
		}
	}

	@Override
	public final AppActionHost getOptionsMenu() {
		if (null != getActivity()) {
		}
		return null;
	}

	@Override
	public final void onAppSelected(AppInfo app) {
		moveApp(app);
	}

	@Override
	public final boolean handleItemClick(AppInfo app) {
		// In action mode a tap toggles the app; with multi-select on and no action mode, false
		// leaves the tap to the caller; otherwise the app is remembered and opened.
		if (null != actionMode) {
			toggleApp(app);
			return true;
		} else if (PrefWnd.isMultiSelectEnabled(getActivity())) {
			return false;
		}
		pendingApp = app;
		moveApp(app);
		return true;
	}

	@Override
	public final boolean canShowItemMenu(AppInfo app) {
		// With multi-select on, this starts action mode if needed and checks or unchecks the item,
		// returning true to consume the event.
		if (!PrefWnd.isMultiSelectEnabled(getActivity())) {
			return false;
		}
		if (null == actionMode) {
			startSelectionMode();
		}
		toggleApp(app);
		return true;
	}

	@Override
	public final void onRefresh() {
		reloadApps(true);
	}

	private void toggleApp(AppInfo info) {
		if (null != info) {
			String pkgName = info.packageName;
			if (null != pkgName && null != adapter) {
				AppListAdapter listAdapter = (AppListAdapter) adapter;
				// Any manual toggle drops the restored selection, so rebuildAdapter does not check
				// those packages again.
				listAdapter.fragment.pendingApps = null;
				if (listAdapter.checkedPkgs.contains(pkgName)) {
					listAdapter.checkedPkgs.remove(pkgName);
				} else {
					listAdapter.checkedPkgs.add(pkgName);
				}
				listAdapter.fragment.gridView.invalidateViews();
				updateSelectionTitle();
				// Unchecking the last package ends action mode.
				if ((null == adapter ? 0 : ((AppListAdapter) adapter).checkedPkgs.size()) == 0 && null != actionMode) {
					actionMode.finish();
				}
			}
		}
	}

	private void startSelectionMode() {
		// At most one action mode runs at a time.
		if (null != actionMode) {
			return;
		}

		actionMode = ((ActionBarActivity) getActivity()).startSupportActionMode(new SelectionCallback(this));

		if (null != adapter) {
			((AppListAdapter) adapter).clearSelection();
		}

		updateSelectionTitle();
	}

	final void updateSelectionTitle() {
		if (null != actionMode) {
			int count = adapter == null ? 0 : ((AppListAdapter) adapter).checkedPkgs.size();
			actionMode.setTitle(Integer.toString(count));
		}
	}

	@Override
	public final void enableButtons() {
		Activity activity = getActivity();
		if (activity != null) {
			Intent intent1 = new Intent("com.lorsaza.gphone.app2sd.SortChanged");
			activity.sendBroadcast(intent1);
		}
	}

	/**
	 * Shows the clear-cache dialog. While the service runs it shows a waiting message; it shows a
	 * confirmation only when the cache total is above 0, and a null one otherwise. clearCachePending
	 * is cleared so the automatic clear does not fire again.
	 */
	final void clearCache() {
		if (!needsRefresh) {
			return;
		}

		final FragmentActivity activity = getActivity();
		if (null == activity || ClearCacheDialog.isShowing(this)) {
			return;
		}

		clearCachePending = false;
		String msg = null;
		// While the service runs, only a waiting message is shown and no cache statistics are
		// read.
		if (AppMgrSrvc.isRunning()) {
			msg = getString(StringResources.waiting);
			ClearCacheDialog.show(this, msg);
		} else {
			Object[] cacheStats = AppMgrSrvc.getCacheStats(activity);
			// Index 1 of getCacheStats's result is read as a Long total; a different type throws
			// ClassCastException.
			if ((Long) cacheStats[1] > 0L) {
				msg = getString(StringResources.clean_cache_confirm);
				// When CacheClearer.isNotApiLevel14 returns false, a note built with the platform
				// release string goes before the confirmation, separated by a blank line.
				if (!CacheClearer.isNotApiLevel14()) {
					msg = String.format("%s\n\n%s",
							getString(
                                    StringResources.free_app_cache_not_support,
                                    SdkVersion.getRelease()), msg);
				}
				ClearCacheDialog.show(this, msg);
			} else {
				msg = null;
				ClearCacheDialog.show(this, msg);
			}
		}
	}

	public static void verifyLicense(Activity activity) {
		CacheOptions cache = CacheOptions.getInstance();
		// The dialog shows only when the check in onCreateView marked appsChanged and cacheCleared
		// is still false.
		if (!cache.cacheCleared && cache.appsChanged) {
			LicenseDialog.show2(activity);
		}
	}

	private void loadPreferences(Context context, Bundle savedInstanceState) {
		// Only list type 0 can arm the automatic clear; a saved value, when present, overrides the
		// preference.
		if (listType == 0) {
			clearCachePending = PrefWnd.isClearCacheNotification(context);
		} else {
			clearCachePending = false;
		}
		if (null != savedInstanceState) {
			clearCachePending = savedInstanceState.getBoolean(CACHE_FLAG_KEY, clearCachePending);
		}
	}

	// must be called in UI thread
	private void reloadApps(boolean pull2Refresh) {
		final Activity activity = getActivity();
		if (null == activity) {
			return;
		}

		// Refreshes are dropped while the cache is building or a size loader exists, so each
		// refresh is handled at most once.
		if (appManager.loading) {
			AppLogger.log(activity, "Refresh: is building app, ignored!");
			return;
		}
		if (!AppMgrSrvc.isRunning()) {
			AppMgrSrvc.start(activity, true);
		}

		Loader<?> loadingTask = getLoaderManager().getLoader(AppInfoCache.LOADER_ID);
		if (null != loadingTask) {
			AppLogger.log(activity, "Refresh: loader is running, ignored!");
			return;
		}

		// A pull or menu refresh reads the preference again, which arms the automatic cache clear
		// once more.
		if (pull2Refresh) {
			loadPreferences(activity, null);
		}
		// The page's own receiver is registered for this action, so the refresh reaches it along
		// with any other listener.
		activity.sendBroadcast(new Intent("com.lorsaza.gphone.app2sd.AppWndRefresh"));
	}

	public final boolean hasAppsToMove() {
		// Returns true at the first package that is not ignored; it returns false when there are
		// no user apps, movableApps is null or empty, or the activity is gone.
		if (hasUserApps && null != movableApps) {
			FragmentActivity activity = getActivity();
			if (activity != null) {
				if (PrefWnd.getIgnoreCount(activity) > 0) {
					int length = movableApps.length;
					for (int i = 0; i < length; ++i) {
						String pkgName = movableApps[i];
						if (!PrefWnd.isIgnored(activity, pkgName)) {
							return true;
						}
					}
				} else {
					if (movableApps.length > 0) {
						return true;
					}
				}
			}
		}

		return false;
	}

	private AppListAdapter getListAdapter() {
		return (AppListAdapter) adapter;
	}

	// clears the app caches once if it was requested for this page
	void autoClearCache() {
		// Runs once: clearCachePending is cleared before the clear is tried.
		if (needsRefresh) {
			FragmentActivity activity = getActivity();
			// Runs only while the page is active and the clear is armed.
			if (activity != null && clearCachePending) {
				clearCachePending = false;
				if (AppMgrSrvc.shouldClearCache(activity)) {
					clearCache();
				}
			}
		}
	}

	void stopRefreshing() {
		if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
			swipeRefresh.setRefreshing(false);
		}
	}

	// recreates or reloads the adapter and restores the pending selection
	void rebuildAdapter() {
		// A missing adapter is created, and an existing one reloads its data in place.
		if (adapter == null) {
			adapter = createAdapter();
		} else {
			adapter.reload();
		}
		// pendingApps is not cleared here, so each rebuild checks those packages again until a
		// manual toggle drops them.
		if (pendingApps != null) {
			AppListAdapter listAdapter = (AppListAdapter) adapter;
			listAdapter.checkedPkgs.addAll(pendingApps);
			listAdapter.fragment.gridView.invalidateViews();
			updateSelectionTitle();
		}
		// A rebuilt list starts without a text filter.
		gridView.clearTextFilter();
	}

	void invalidateGrid() {
		gridView.invalidateViews();
	}
}
