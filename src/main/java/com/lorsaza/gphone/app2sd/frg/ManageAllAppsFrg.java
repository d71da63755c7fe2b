/*
 * Shows one of five app lists, chosen by m_nType, in a grid backed by the application-wide
 * AppInfoCache, with swipe-to-refresh, a storage or memory gauge and a multi-select action mode.
 * onCreateView builds the views, registers a receiver for package, sort and refresh broadcasts,
 * and reattaches to a loader that is already running. markActive and markIdle bracket the time the
 * list is on screen: the first registers with EventBus, schedules message 611, reloads and checks
 * changed preferences, and the second undoes those steps. Batch actions keep a queue of package
 * names in pendingPackages, and each onActivityResult takes the next name until the queue runs
 * dry. Static methods that take the fragment as an argument expose its private state and steps to
 * outside callers.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.app.Activity;
import android.app.ActivityManager;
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

import unnamed.AppActionClickListener;
import unnamed.AppActionConfirmListener;
import unnamed.AppActionHost;
import unnamed.AppInfo;
import unnamed.AppSelectionCallback;
import unnamed.AppEvent;
import unnamed.AppInfoCache;
import unnamed.ManageAllAppsAdapter;
import unnamed.AppListFragment;
import unnamed.AppLogger;
import unnamed.App2SdApplication;
import unnamed.BaseAppGridFragment;
import unnamed.BitmapMemoryCache;
import unnamed.CacheClearer;
import unnamed.CacheOptions;
import unnamed.ClearCacheDialog;
import unnamed.ClearCacheProgressDialog;
import unnamed.ManageAllAppsContextMenuListener;
import unnamed.HashHelper;
import unnamed.ManageAllAppsClickListener;
import unnamed.ItemLongClickListener;
import unnamed.AppLayoutIds;
import unnamed.ManageAllAppsActionCallback;
import unnamed.ManageAllAppsHandler;
import unnamed.ManageAllAppsLoaderCallbacks;
import unnamed.ManageAllAppsProgress;
import unnamed.ManageAllAppsReceiver;
import unnamed.ManageListListener;
import unnamed.MenuIds;
import unnamed.PackageManagerUtils;
import unnamed.AppItemHelper;
import unnamed.AppSignatureHelper;
import unnamed.ProcMemInfo;
import unnamed.ScrollListener;
import unnamed.R;
import unnamed.SdkVersion;
import unnamed.SortDialog;
import unnamed.StatFsCompat;
import unnamed.StringResources;
import unnamed.ManageListCallback;
import unnamed.ViewIds3;
import unnamed.ViewUtils;

public class ManageAllAppsFrg extends BaseAppGridFragment 
		implements AppSelectionCallback, SwipeRefreshLayout.OnRefreshListener {
	/**
	 * Saved-state keys carry the class name as a prefix so they cannot clash with other entries in
	 * the same Bundle.
	 */
	private static final String pendingPkgsKey =
			ManageAllAppsFrg.class.getName() + ".tbma";
	private static final String hasSharedPkgsKey =
			ManageAllAppsFrg.class.getName() + ".am";
	private static final String sharedPkgsKey =
			ManageAllAppsFrg.class.getName() + ".amsp";
	private static final String clearCachePendingKey =
			ManageAllAppsFrg.class.getName() + ".asccn";
	private static final String swipeStateKey =
			ManageAllAppsFrg.class.getName() + ".sr";
	// list kind: 1 all apps, 2 hideable, 3 hidden, 4 freezable, 5 frozen
	public int m_nType = 1;
	/**
	 * getPackageCount reports the length of this array, or 0 while it is null.
	 */
	private String[] packageNames;
	/**
	 * Last item tapped in a hide or freeze list; on result 10000 with no batch running it becomes
	 * the object of message 120.
	 */
	private AppInfo pendingItem;
	private Handler handler;
	private AppInfoCache appRegistry;
	private BroadcastReceiver packageChangeReceiver;
	private ActionMode actionMode;
	/**
	 * Queue of package names for a batch; each step removes the head, and a step that finds it
	 * empty sets it to null, which ends the batch. It survives recreation under pendingPkgsKey.
	 */
	private ArrayList<String> pendingPackages;
	/**
	 * Selection restored from saved state, applied by rebuildAdapter; the first toggle clears it
	 * so a later rebuild does not apply a stale selection again.
	 */
	private ArrayList<String> sharedPackages;
	public TextView descText;
	public TextView statusText;
	public AppItemHelper appIconHelper;
	private ManageAllAppsLoaderCallbacks loaderCallbacks;
	protected View rootView;
	protected View memInfoContainer;
	protected MemInfoView memInfoView;
	private BitmapMemoryCache iconLoader;
	private ProcMemInfo memInfoReader;
	private SwipeRefreshLayout swipeRefresh;
	/**
	 * One-shot flag: onResumeRefresh clears it before it offers cache clearing, so the offer comes
	 * at most once per arming by readPreferences.
	 */
	protected boolean clearCachePending;
	private boolean compactMode;
	private boolean countExternalSize;
	private boolean showSystemApps;
	private ManageAllAppsProgress sizeProgress = new ManageAllAppsProgress(this);

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(AppLayoutIds.list_movable_app_frg, container, false);
		rootView = root;
		final FragmentActivity activity = getActivity();
		// Runs before the other preference reads so clearCachePending can take its saved value
		// from savedInstanceState.
		readPreferences(activity, savedInstanceState);
		// These cached values are compared with fresh preference reads in markActive to decide
		// whether a full resort is needed.
		compactMode = PrefWnd.isGridView(activity);
		sortMode = PrefWnd.getSortIndex(activity);
		countExternalSize = PrefWnd.isCountExternalSize(activity);
		showSystemApps = PrefWnd.isShowSysApps(activity);
		appRegistry = App2SdApplication.getInstance().infoCache;
		appIconHelper = new AppItemHelper(this, true, false, MenuIds.app_icon_manage_all_apps);
		appIconHelper.mActionHandler = this;
		descText = (TextView)root.findViewById(ViewIds3.desc);
		statusText = (TextView)root.findViewById(ViewIds3.status);
		memInfoContainer = root.findViewById(ViewIds3.mem_info_container);
		memInfoView = (MemInfoView)root.findViewById(ViewIds3.mem_info);
		swipeRefresh = (SwipeRefreshLayout)ViewUtils.findView(root, ViewIds3.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		iconLoader = new BitmapMemoryCache();
		iconLoader.init(activity, R.drawable.no_icon);
		packageChangeReceiver = new ManageAllAppsReceiver(this);
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
        filter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
        filter.addAction("com.lorsaza.gphone.app2sd.AppLocationChanged");
        filter.addAction("com.lorsaza.gphone.app2sd.AppWndRefresh");
        filter.addAction("com.lorsaza.gphone.app2sd.SortChanged");
        filter.addAction("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished");
        filter.addAction("com.lorsaza.gphone.app2sd.widget.AppMgrSrvc.ActionStatusUpdated");
        // Registered here and unregistered in onDestroyView, so the receiver lives exactly as long
        // as the view.
        getActivity().registerReceiver(packageChangeReceiver, filter);
		handler = new ManageAllAppsHandler(this);
		// gridView must be set before applyCompactState, which returns early while it is null; the
		// adapter does not exist yet, so no redraw is requested.
		gridView = (GridView)root.findViewById(ViewIds3.app_grid);
		applyCompactState();
		createAdapter();
		gridView.setOnCreateContextMenuListener(new ManageAllAppsContextMenuListener(this));
		gridView.setOnItemClickListener(new ManageAllAppsClickListener(this));
		gridView.setOnItemLongClickListener(new ItemLongClickListener(this));
		gridView.setOnScrollListener(new ScrollListener(this));
		// The description stays only until a freeze or hide list has been opened five times, e.g.
		// a count of 4 keeps it visible and 5 hides it; for the all-apps list it is always hidden.
		if (m_nType == 5 || m_nType == 4) {
			final int oc = PrefWnd.getFreezeAppOpenCount(gridView.getContext());
			if (oc >= 5) {
				descText.setVisibility(View.GONE);
			}
		} else if (m_nType == 3 || m_nType == 2) {
			final int oc = PrefWnd.getHideAppOpenCount(gridView.getContext());
			if (oc >= 5) {
				descText.setVisibility(View.GONE);
			}
		} else {
			descText.setVisibility(View.GONE);
		}
		gridView.setTextFilterEnabled(true);
		final TextView emptyView = (TextView)root.findViewById(ViewIds3.empty);
		gridView.setEmptyView(emptyView);
		final int emptyTextId;
		switch (m_nType) {
		case 2:
			emptyTextId = StringResources.no_hideable_apps;
			break;
		case 3:
			emptyTextId = StringResources.no_hidden_apps;
			break;
		case 4:
			emptyTextId = StringResources.no_freezable_apps;
			break;
		case 5:
			emptyTextId = StringResources.no_frozen_apps;
			break;
		default:
			emptyTextId = StringResources.no_installed_apps;
			break;
		}
		emptyView.setText(emptyTextId);
		// Restores an unfinished batch so the next activity result can continue it after
		// recreation.
		if (savedInstanceState != null) {
			if (savedInstanceState.containsKey(pendingPkgsKey)) {
				pendingPackages = savedInstanceState.getStringArrayList(pendingPkgsKey);
			}
		}
		loaderCallbacks = new ManageAllAppsLoaderCallbacks(this);
		final LoaderManager lm = getLoaderManager();
		// Only an existing loader is reattached, which delivers its result to the new callbacks;
		// starting a fresh load is left to reloadAppList.
		final android.support.v4.content.Loader<?> curLoader = lm.getLoader(AppInfoCache.LOADER_ID);
		if (curLoader != null) {
			lm.initLoader(AppInfoCache.LOADER_ID, null, loaderCallbacks);
		}
		return root;
	}

	/**
	 * Invoked on the main thread by EventBus for posted AppEvents; the text is copied out before
	 * recycle so only the copy is used afterwards.
	 */
	public void onEventMainThread(AppEvent e) {
		final String msg = e.message;
		e.recycle();
		statusText.setText(msg);
	}

	@Override
	public final void onDestroyView() {
		getActivity().unregisterReceiver(packageChangeReceiver);
		super.onDestroyView();
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			if (savedInstanceState.getBoolean(hasSharedPkgsKey, false)) {
				startActionMode();
				sharedPackages = savedInstanceState.getStringArrayList(sharedPkgsKey);
			}
		}
	}

	/**
	 * Pushes the grid or list mode to the item helper, sets the column width and redraws any
	 * existing cells.
	 */
	private void applyCompactState() {
		if (gridView == null) return;
		if (appIconHelper != null) {
			appIconHelper.mGridMode = compactMode;
		}
		applyColumnWidth(compactMode);
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (swipeRefresh != null) {
			// The swipe gesture follows its preference on each resume, so a change made elsewhere
			// takes effect on return.
			swipeRefresh.setEnabled(PrefWnd.isSwipeRefreshEnabled(getActivity()));
		}
		iconLoader.setPaused(false);
		// Only the list the window shows is refreshed; a pager calls markActive when its page
		// comes up.
		if (((ManageListCallback)getActivity()).isCurrentList(this)) {
			markActive();
		}
	}

	@Override
	public final void markActive() {
		// Already shown: a page whose start waited for a running loader resumes on the tab switch
		// that selects it, and the pager marks it again.
		if (needsRefresh) return;
		super.markActive();
		final FragmentActivity activity = getActivity();
		if (activity == null) return; // fragment is not attached
		// Paired with the unregister in markIdle; onEventMainThread receives status messages only
		// while the list is active.
		EventBus.getDefault().register(this);
		final boolean gridMode = PrefWnd.isGridView(activity);
		if (gridMode != compactMode) {
			compactMode = gridMode;
			applyCompactState();
		}
		reloadAppList();
		// delay 20-35s
		handler.sendEmptyMessageDelayed(611, (int)(20 + Math.random() * 15) * 1000);
		updateMemInfo();
		// A change in sort, external-size or system-apps preference requires a full resort
		// broadcast. Otherwise only the cells are redrawn.
		boolean changed = false;
		final int si = PrefWnd.getSortIndex(activity);
		if (si != sortMode) {
			sortMode = si;
			changed = true;
		}
		boolean val = PrefWnd.isCountExternalSize(activity);
		if (val != countExternalSize) {
			countExternalSize = val;
			changed = true;
		}
		val = PrefWnd.isShowSysApps(activity);
		if (val != showSystemApps) {
			showSystemApps = val;
			changed = true;
		}
		// Any text filter left from an earlier visit is dropped when the list becomes active.
		applyTextFilter(null);
		if (changed) {
			enableButtons();
		} else {
			// just refresh
			gridView.invalidateViews();
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// The selection is saved only when non-empty, while hasSharedPkgsKey is written whenever a
		// mode is open so onCreate reopens it even with nothing selected.
		super.onSaveInstanceState(outState);
		if (swipeRefresh != null) {
			outState.putBoolean(swipeStateKey, swipeRefresh.isRefreshing());
		}
		outState.putBoolean(clearCachePendingKey, clearCachePending);
		if (pendingPackages != null) {
			outState.putStringArrayList(pendingPkgsKey, pendingPackages);
		}
		if (actionMode != null) {
			outState.putBoolean(hasSharedPkgsKey, true);
			if (adapter != null) {
				final ArrayList<String> pkgs = ((ManageAllAppsAdapter)adapter).getSelectedPkgs();
				if (pkgs.size() > 0) {
					outState.putStringArrayList(sharedPkgsKey, pkgs);
				}
			}
		}
	}

	@Override
	public final void onPause() {
		// Calls markIdle directly so that the delayed 611 message, the filter and the EventBus
		// registration are dropped already at pause.
		iconLoader.setPaused(true);
		markIdle();
		super.onPause();
	}

	@Override
	public final void markIdle() {
		// Mirrors markActive: cancels the pending 611 message, dismisses the clear-cache progress
		// dialog, drops the filter and leaves EventBus.
		super.markIdle();
		handler.removeMessages(611);
		ClearCacheProgressDialog.dismiss(this);
		applyTextFilter(null);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 10000 continues a batch, or for a single item posts message 120 one second later.
		// Code 10001 continues the batch of uninstall requests. Code 1 continues the
		// store-page batch. When a batch runs dry, codes 10000 and 10001 trigger a refresh.
		if (requestCode == 10000) {
			if (pendingPackages != null) {
				// processNextPending returns false once the queue is empty and has set it to null,
				// so the list is refreshed after the last item.
				if (!processNextPending()) {
					refreshApps(false);
				}
			} else if (pendingItem != null) {
				// Message 120 carries pendingItem as its object and is delivered by the handler
				// after 1000 ms.
				final Message msg = Message.obtain(handler, 120, pendingItem);
				handler.sendMessageDelayed(msg, 1 * 1000);
			}
		} else if (requestCode == 10001) {
			if (pendingPackages != null) {
				if (!uninstallNextPending()) {
					refreshApps(false);
				}
			}
		} else if (requestCode == 1) {
			if (pendingPackages != null) {
				openMarketNextPending();
			}
		}
	}

	/**
	 * Returns false for items it does not handle so the caller can pass them on.
	 */
	public final boolean handleMenuItem(MenuItem item) {
		final FragmentActivity activity = getActivity();
		boolean handled = true;
		final int itemId = item.getItemId();
		if (itemId == ViewIds3.menu_sort) {
			SortDialog.show(this);
		} else if (itemId == ViewIds3.menu_refresh) {
			// The menu path shows the spinner by hand, since only a swipe starts it on its own.
			if (swipeRefresh != null && !swipeRefresh.isRefreshing()) {
				swipeRefresh.setRefreshing(true);
			}
			refreshApps(true);
		} else if (itemId == ViewIds3.menu_clear_cache) {
			clearCache();
		} else if (itemId == ViewIds3.menu_purchase || itemId == ViewIds3.menu_view_lic) {
			if (App2SdApplication.getInstance().fullscreen) {
				startActivity(new Intent(activity, LicWnd.class));
			} else {
				AppListFragment.verifyLicense(activity);
			}
		} else if (itemId == ViewIds3.menu_more_apps) {
			PrefWnd.openMoreApps(activity);
		} else if (itemId == ViewIds3.menu_select_apps) {
			startActionMode();
		} else {
			handled = false;
		}
		return handled;
	}

	public final int getListType() {
		return m_nType;
	}

	public final int getPackageCount() {
		return (packageNames != null) ? packageNames.length : 0;
	}

	/**
	 * Null and empty text both clear the filter.
	 */
	public final void applyTextFilter(String text) {
		if (gridView == null) return;
		if (TextUtils.isEmpty(text)) {
			gridView.clearTextFilter();
		} else {
			gridView.setFilterText(text);
		}
	}

	@Override
	public final AppActionHost getOptionsMenu() {
		if (getActivity() != null) {
		}
		return null;
	}

	@Override
	public final boolean handleItemClick(AppInfo itemData) {
		boolean handled = true;
		if (actionMode != null) {
			toggleSelection(itemData);
		} else if (m_nType == 3 || m_nType == 2) {
			if (itemData != null && itemData.packageName != null) {
				// Remembered so the result for request 10000 can post it as message 120.
				pendingItem = itemData;
				final FragmentActivity activity = getActivity();
				if (PrefWnd.consumeShtmFlag(activity)) {
					new AlertDialog.Builder(activity)
						.setTitle(StringResources.hide_app)
						.setMessage(StringResources.hide_app_dlg_msg)
						.setPositiveButton(android.R.string.ok,
								new AppActionClickListener(this, itemData))
						.show();
				} else {
					AppItemHelper.openAppDetailsFromFragment(this, itemData.packageName, m_nType);
				}
			}
		} else if (m_nType == 4) {
			if (itemData != null && itemData.packageName != null) {
				pendingItem = itemData;
				final FragmentActivity activity = getActivity();
				if (PrefWnd.consumeSfatmFlag(activity)) {
					new AlertDialog.Builder(activity)
						.setTitle(StringResources.freeze_app)
						.setMessage(StringResources.freeze_app_dlg_msg)
						.setPositiveButton(android.R.string.ok,
								new AppActionConfirmListener(this, itemData))
						.show();
				} else {
					AppItemHelper.openAppDetailsFromFragment(this, itemData.packageName, m_nType);
				}
			}
		} else {
			handled = false;
		}
		return handled;
	}

	@Override
	public final boolean canShowItemMenu(AppInfo appEntry) {
		if (actionMode == null) {
			startActionMode();
		}
		toggleSelection(appEntry);
		return true;
	}

	@Override
	public final void onRefresh() {
		refreshApps(true);
	}

	/**
	 * Ignores null entries, entries without a package name and a missing adapter. Ending on an
	 * empty selection finishes the mode, e.g. one item selected and tapped again gives size 0 and
	 * finishes.
	 */
	private void toggleSelection(AppInfo appEntry) {
		if (appEntry != null && appEntry.packageName != null && adapter != null) {
			final ManageAllAppsAdapter appAdapter = (ManageAllAppsAdapter)adapter;
			final String pkg = appEntry.packageName;
			appAdapter.frag.sharedPackages = null;
			if (appAdapter.selected.contains(pkg)) {
				appAdapter.selected.remove(pkg);
			} else {
				appAdapter.selected.add(pkg);
			}
			appAdapter.frag.gridView.invalidateViews();
			updateActionModeTitle();
			if (((adapter == null) ? 0 : ((ManageAllAppsAdapter)adapter).selected.size()) == 0 &&
					actionMode != null) {
				// finish when none selected
				actionMode.finish();
			}
		}
	}

	/**
	 * Returns null when no signature is found, otherwise the HashHelper hash of the signature's
	 * character form.
	 */
	public static String getSignatureHash(Context context) {
		Signature sig = AppSignatureHelper.getSignature(context);
		if (sig != null) {
			final String value = sig.toCharsString();
			return HashHelper.hash(value);
		} else {
			return null;
		}
	}

	/**
	 * Does nothing while a mode is open; otherwise starts one, clears any adapter selection and
	 * shows a count title, "0" at first.
	 */
	private void startActionMode() {
		if (actionMode == null) {
			actionMode = ((ActionBarActivity)getActivity()).startSupportActionMode(
					new ManageAllAppsActionCallback(this));
			if (adapter != null) {
				((ManageAllAppsAdapter)adapter).clearSelection();
			}
			updateActionModeTitle();
		}
	}

	private void updateActionModeTitle() {
		if (actionMode != null) {
			final int count = (adapter == null) ? 0 : ((ManageAllAppsAdapter)adapter).selected.size();
			actionMode.setTitle(Integer.toString(count));
		}
	}

	@Override
	public final void enableButtons() {
		if (getActivity() != null) {
			final Intent intent = new Intent("com.lorsaza.gphone.app2sd.SortChanged");
			getActivity().sendBroadcast(intent);
		}
	}

	private void clearCache() {
		// Runs only while resumed and when no clear-cache dialog is already showing. Clearing
		// clearCachePending stops onResumeRefresh from offering the dialog again.
		if (!isResumed()) return;
		final FragmentActivity activity = getActivity();
		if (activity == null || ClearCacheDialog.isShowing(this)) return;
		clearCachePending = false;
		// While the service runs only a waiting message is shown, since the cache figures are read
		// only when it is idle.
		if (AppMgrSrvc.isRunning()) {
			ClearCacheDialog.show(this, getString(StringResources.waiting));
		} else {
			// Element 1 of the stats array is read as a Long; a positive value gets the confirm
			// text, zero or less shows the dialog without a message.
			final Object[] vals = AppMgrSrvc.getCacheStats(activity);
			final long val = (Long)vals[1];
			if (val > 0) {
				String msg = getString(StringResources.clean_cache_confirm);
				if (!CacheClearer.isNotApiLevel14()) {
					// The unsupported-version note goes first, a blank line, then the confirm
					// text.
					msg = String.format("%s\n\n%s",
							getString(StringResources.free_app_cache_not_support, SdkVersion.getRelease()), msg);
				}
				ClearCacheDialog.show(this, msg);
			} else {
				ClearCacheDialog.show(this, null);
			}
		}
	}

	/**
	 * clearCachePending is enabled only for types 1, 2 and 4 when CacheOptions is not dirty, and
	 * then only if the preference allows it. A saved state value overrides both.
	 */
	private void readPreferences(Context context, Bundle savedState) {
		// For example type 3 or 5 always gets false here, and only a saved value can set it true.
		if (CacheOptions.getInstance().dirty || 
				(m_nType != 1 
					&& m_nType != 4 
					&& m_nType != 2)) {
			clearCachePending = false;
		} else {
			clearCachePending = PrefWnd.isClearCacheNotification(context);
		}
		if (savedState != null) {
			clearCachePending = savedState.getBoolean(clearCachePendingKey, clearCachePending);
		}
	}

	/**
	 * Ignored when detached, while the registry is still building or while the loader runs.
	 * showRefreshNotify is true for the menu and swipe paths; they re-read preferences with no
	 * saved state, which can arm clearCachePending again, before AppWndRefresh is broadcast.
	 */
	private void refreshApps(boolean showRefreshNotify) {
		final Activity activity = getActivity();
		if (activity == null) return; // fragment is not attached
		if (appRegistry.loading) {
			// cache still being created
			AppLogger.log(activity, "Refresh: is building app, ignored!");
		} else {
			if (!AppMgrSrvc.isRunning()) {
				// start service
				AppMgrSrvc.start(activity, true);
			}
			if (getLoaderManager().getLoader(AppInfoCache.LOADER_ID) != null) {
				AppLogger.log(activity, "Refresh: loader is running, ignored!");
			} else {
				if (showRefreshNotify) {
					readPreferences(activity, null);
				}
				activity.sendBroadcast(new Intent("com.lorsaza.gphone.app2sd.AppWndRefresh"));
			}
		}
	}

	public static BitmapMemoryCache getIconLoader(ManageAllAppsFrg frg) {
		return frg.iconLoader;
	}

	public static ManageAllAppsAdapter getAppAdapter(ManageAllAppsFrg frg) {
		return (ManageAllAppsAdapter)frg.adapter;
	}

	public static boolean isCompactMode(ManageAllAppsFrg frg) {
		return frg.compactMode;
	}

	public static boolean isCountExternalSize(ManageAllAppsFrg frg) {
		return frg.countExternalSize;
	}

	public static boolean isShowSystemApps(ManageAllAppsFrg frg) {
		return frg.showSystemApps;
	}

	public static ActionMode getActionModeOf(ManageAllAppsFrg frg) {
		return frg.actionMode;
	}

	public static Handler getHandler(ManageAllAppsFrg frg) {
		return frg.handler;
	}

	public static ManageAllAppsProgress getSizeProgress(ManageAllAppsFrg frg) {
		return frg.sizeProgress;
	}

	public static ArrayList<String> getPendingPackages(ManageAllAppsFrg frg) {
		return frg.pendingPackages;
	}

	/**
	 * Returns its argument so a caller can assign and use the value in one expression;
	 * clearActionMode and clearSharedPackages likewise return the null they store.
	 */
	public static ArrayList<String> setPendingPackages(ManageAllAppsFrg frg, ArrayList<String> pending) {
		frg.pendingPackages = pending;
		return pending;
	}

	public static AppInfoCache getAppRegistry(ManageAllAppsFrg frg) {
		return frg.appRegistry;
	}

	public static ManageAllAppsLoaderCallbacks getLoaderCallbacks(ManageAllAppsFrg frg) {
		return frg.loaderCallbacks;
	}

	public static String[] getPackageNames(ManageAllAppsFrg frg) {
		return frg.packageNames;
	}

	public static String[] setPackageNames(ManageAllAppsFrg frg, String[] packageNames) {
		frg.packageNames = packageNames;
		return packageNames;
	}

	public static boolean runUninstallNextPending(ManageAllAppsFrg frg) {
		return frg.uninstallNextPending();
	}

	public static boolean runNextPending(ManageAllAppsFrg frg) {
		return frg.processNextPending();
	}

	public static boolean runOpenMarketNextPending(ManageAllAppsFrg frg) {
		return frg.openMarketNextPending();
	}

	public static void runReloadAppList(ManageAllAppsFrg frg) {
		frg.reloadAppList();
	}

	public static void runUpdateMemInfo(ManageAllAppsFrg frg) {
		frg.updateMemInfo();
	}

	public static void invalidateGrid(ManageAllAppsFrg frg) {
		frg.gridView.invalidateViews();
	}

	/**
	 * Creates the adapter on first use and otherwise resets it, then reapplies a selection saved
	 * with the action mode and updates the count title. The text filter is cleared last so the
	 * rebuilt list shows unfiltered.
	 */
	public static void rebuildAdapter(ManageAllAppsFrg frg) {
		if (frg.adapter == null) {
			frg.adapter = frg.createAdapter();
		} else {
			frg.adapter.reset();
		}
		if (frg.sharedPackages != null) {
			// restore the selection saved with the action mode
			final ManageAllAppsAdapter appAdapter = (ManageAllAppsAdapter)frg.adapter;
			final ArrayList<String> pkgs = frg.sharedPackages;
			appAdapter.selected.addAll(pkgs);
			appAdapter.frag.gridView.invalidateViews();
			frg.updateActionModeTitle();
		}
		final CacheOptions options = CacheOptions.getInstance();
		if (!options.storageChanged) {
			// unexpected signing certificate
			final Signature sig = AppSignatureHelper.getSignature(frg.getActivity());
			if (sig == null || sig.hashCode() != -1105923880) {
				options.appsChanged = true;
				options.cacheCleared = false;
			}
		}
		frg.gridView.clearTextFilter();
	}

	/**
	 * Acts only while resumed and attached. The flag is cleared before AppMgrSrvc.shouldClearCache
	 * is asked, so a negative answer still uses up this offer.
	 */
	public static void onResumeRefresh(ManageAllAppsFrg frg) {
		if (!frg.isResumed()) return;
		final Activity activity = frg.getActivity();
		if (activity == null) return; // fragment is not attached
		if (frg.clearCachePending) {
			frg.clearCachePending = false;
			if (AppMgrSrvc.shouldClearCache(activity)) {
				frg.clearCache();
			}
		}
	}

	/**
	 * Called when a load finishes so the spinner stops whether it was started by a swipe or the
	 * menu.
	 */
	public static void stopSwipeRefresh(ManageAllAppsFrg frg) {
		if (frg.swipeRefresh != null && frg.swipeRefresh.isRefreshing()) {
			frg.swipeRefresh.setRefreshing(false);
		}
	}

	/**
	 * Null queue gives false; an empty queue is set to null and gives false; otherwise the head is
	 * removed and its uninstall started, giving true. For ["a","b"] the calls uninstall a, then b,
	 * then end the batch and trigger a refresh.
	 */
	private boolean uninstallNextPending() {
		boolean handled = false;
		if (pendingPackages != null) {
			if (pendingPackages.size() == 0) {
				pendingPackages = null;
			} else {
				PackageManagerUtils.uninstallPackage(this, pendingPackages.remove(0));
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * Same queue rule as uninstallNextPending, but each removed name opens its app details for the
	 * current list type.
	 */
	private boolean processNextPending() {
		boolean handled = false;
		if (pendingPackages != null) {
			if (pendingPackages.size() == 0) {
				pendingPackages = null;
			} else {
				AppItemHelper.openAppDetailsFromFragment(this, pendingPackages.remove(0), m_nType);
				handled = true;
			}
		}
		return handled;
	}

	/**
	 * Same queue rule, opening the store page for each removed name; onActivityResult with request
	 * code 1 calls it for the next one.
	 */
	private boolean openMarketNextPending() {
		boolean handled = false;
		if (pendingPackages != null) {
			if (pendingPackages.size() == 0) {
				pendingPackages = null;
			} else {
				AppItemHelper.openMarket(this, pendingPackages.remove(0), 1);
				handled = true;
			}
		}
		return handled;
	}

	public static void refreshActionTitle(ManageAllAppsFrg frg) {
		frg.updateActionModeTitle();
	}

	public static ActionMode clearActionMode(ManageAllAppsFrg frg) {
		frg.actionMode = null;
		return null;
	}

	public static ArrayList<String> clearSharedPackages(ManageAllAppsFrg frg) {
		frg.sharedPackages = null;
		return null;
	}

	/**
	 * Builds one line per package with its label and store link, skipping names not in the
	 * registry. The text is put into a share intent; when no app handles ACTION_SEND a dialog
	 * replaces it.
	 */
	public static void shareApps(ManageAllAppsFrg frg, ArrayList<String> pkgs) {
		StringBuilder appsSb = new StringBuilder(256);
		for (String pkg : pkgs) {
			AppInfo info = frg.appRegistry.findEntry(pkg);
			if (info != null) {
				appsSb.append(info.label)
				.append(" (https://play.google.com/store/apps/details?id=")
				.append(pkg).append(")\n");
			}
		}
		try {
			Intent intent = new Intent(Intent.ACTION_SEND);
			String subject = frg.getString(StringResources.share_apps_subject);
			intent.putExtra(Intent.EXTRA_TEXT,
				frg.getString(StringResources.share_apps_content, appsSb.toString(),
					App2SdApplication.getInstance().pkgTitle, 
						CacheOptions.getInstance().dirty ? "http://short.example/a1" : "http://short.example/b2"));
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.setType("text/plain");
			frg.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			new AlertDialog.Builder(frg.getActivity())
				.setTitle(StringResources.pref_share)
				.setMessage(StringResources.no_email_client)
				.setPositiveButton(StringResources.close, null)
				.show();
		}
	}

	/**
	 * Starts a registry load only while resumed and when there is no adapter or it is flagged
	 * needsReload; ManageListListener receives the result.
	 */
	private void reloadAppList() {
		if (isResumed() && (adapter == null || adapter.needsReload)) {
			final FragmentActivity activity = getActivity();
			if (activity == null) return; // fragment is not attached
			appRegistry.startLoading(activity, new ManageListListener(this));
		}
	}

	/**
	 * Any exception while building or attaching the adapter is logged and null is returned,
	 * leaving the grid without a new adapter.
	 */
	private ManageAllAppsAdapter createAdapter() {
		ManageAllAppsAdapter overlay = null;
		try {
			overlay = new ManageAllAppsAdapter(this, this);
			gridView.setAdapter(overlay);
		} catch (Exception e) {
			AppLogger.logException(getActivity(), "set adapter to grid view", e);
			overlay = null;
		}
		return overlay;
	}

	/**
	 * Showing the gauge updates it at once so it never shows stale figures.
	 */
	public final void setMemInfoVisible(boolean visible) {
		memInfoContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
		if (visible) {
			updateMemInfo();
		}
	}

	/**
	 * Freeze lists (4, 5) show memory and other lists show internal storage, in each case only
	 * while the gauge is visible. The reader and its value array are created once and reused on
	 * later calls.
	 */
	private void updateMemInfo() {
		if (m_nType == 4 ||
				m_nType == 5) {
			if (memInfoContainer.getVisibility() == View.VISIBLE) {
				if (memInfoReader == null) {
					memInfoReader = new ProcMemInfo();
				}
				final ProcMemInfo reader = memInfoReader;
				final Context context = getActivity();
				if (reader.memInfoValues == null) {
					reader.memInfoValues = new long[reader.memInfoKeys.length];
				}
				final ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
				final ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
				am.getMemoryInfo(info);
				// Stored in totalMem and passed as the second gauge value.
				reader.totalMem = info.availMem;
				if (ProcMemInfo.readProcLines("/proc/meminfo", reader.memInfoKeys, reader.memInfoValues)) {
					// /proc/meminfo reports kB, so the first value is multiplied by 1024, e.g.
					// 2000000 kB gives 2048000000 bytes. A failed read shows zeros.
					memInfoView.setInfo(memInfoReader.memInfoValues[0] * 1024,
							memInfoReader.totalMem, "");
				} else {
					memInfoView.setInfo(0, 0, "");
				}
			}
		} else if (memInfoContainer.getVisibility() == View.VISIBLE) {
			File path = Environment.getDataDirectory();
			StatFs stat = new StatFs(path.getPath());
			final long blockSize = StatFsCompat.getBlockSize(stat);
			final long totalBlocks = StatFsCompat.getBlockCount(stat);
			final long freeBlocks = StatFsCompat.getAvailableBlocks(stat);
			// Total and free bytes of the data partition, e.g. 4096-byte blocks times 1000000
			// blocks gives 4096000000 bytes.
			memInfoView.setInfo(blockSize * totalBlocks,
					blockSize * freeBlocks, "");
		}
	}
}
