/*
 * Builds grid or list item views for app entries, binds AppInfo data into them, and wires context
 * menus whose items hand off to small listener classes. createItemView picks its layout from
 * mGridMode and stores an AppViewHolder as the view's tag. bindItem, showItemMenu, canShowMenu and
 * buildContextMenu all read that tag back, so item views must come from createItemView. Icons come
 * from the ImageLoader cache or from a new ImageLoadTask, and a task already bound to the view for
 * another package is cancelled first. Static helpers open the market page, open the system app
 * details screen with a fallback intent, or launch the app, and report failures with a dialog or
 * toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.main.PersistentToast;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * Creates and binds app item views and builds their context menus.
 */
public final class AppItemHelper {
	/**
	 * Supplies the activity, the column width and the options menu; the menu listeners reach it
	 * through their mHelper.mFragment.
	 */
	BaseAppGridFragment mFragment;
	/**
	 * mShowSdIcon controls both status icons in bindItem; mIgnoreEnabled also controls the ignore
	 * menu item.
	 */
	boolean mIgnoreEnabled, mShowSdIcon;
	/**
	 * True only while showItemMenu is inside its showContextMenu call.
	 */
	boolean mContextMenuOpen;
	/**
	 * Read only when a view is created, so a change affects new views only. Existing views keep
	 * the holder type they were built with.
	 */
	public boolean mGridMode = true;
	/**
	 * Menu resource inflated into every context menu by buildContextMenu.
	 */
	int mMenuResId;
	LayoutInflater mInflater;
	MenuInflater mMenuInflater;
	Drawable mNoIconDrawable;
	/**
	 * May be null. When set, it gets the first chance at item clicks and decides whether
	 * canShowMenu allows a menu.
	 */
	public AppSelectionCallback mActionHandler;
	private AppItemHelper() {
		// Private constructor
	}

	/**
	 * The fragment's activity must be non-null here, because the inflaters and the no-icon
	 * drawable all come from it.
	 */
	public AppItemHelper(final BaseAppGridFragment fragment, final boolean ignoreEnabled, final boolean showSdIcon, final int menuResId) {
		mFragment = fragment;
		mIgnoreEnabled = ignoreEnabled;
		mShowSdIcon = showSdIcon;
		mMenuResId = menuResId;

		final Activity act = fragment.getActivity();
		mInflater = LayoutInflater.from(act);

		// BaseAppActivity supplies its own compat menu inflater, which context menus then use. Any
		// other activity gets the platform inflater.
		if (act instanceof BaseAppActivity) {
			mMenuInflater = ((BaseAppActivity) act).getCompatMenuInflater();
		} else {
			mMenuInflater = act.getMenuInflater();
		}

		mNoIconDrawable = act.getResources().getDrawable(R.drawable.no_icon);
	}

	/**
	 * Any tag that is not an AppViewHolder makes this cast throw.
	 */
	static boolean isGridItem(View item) {
		final AppViewHolder holder = (AppViewHolder) item.getTag();
		// a view without a holder counts as a grid item
		return holder == null || holder.gridItem;
	}

	/**
	 * @return View which presents an item in list
	 */
	final ViewGroup createItemView(final ViewGroup parent) {
		ViewGroup view;
		AppViewHolder holder;

		// Choose the layout by the current view mode
		if (mGridMode) {
			// Not attached here: the parent only supplies layout params, and adding the view is
			// left to the caller.
			view = (ViewGroup) mInflater.inflate(AppLayoutIds.app_icon_grid, parent, false);
			final GridViewHolder gridHolder = new GridViewHolder();
			holder = gridHolder;

			// Associate subviews with holder object.
			// Stash holder object inside the View.
			gridHolder.label = (TextView) ViewUtils.findView(view, ViewIds3.title);
			gridHolder.icon = (ImageView) ViewUtils.findView(view, ViewIds3.icon);
			gridHolder.ignoreIcon = (ImageView) ViewUtils.findView(view, ViewIds3.ignore);
			gridHolder.noAppIcon = (ImageView) ViewUtils.findView(view, ViewIds3.no_app2sd);
			gridHolder.sizeView = (TextView) ViewUtils.findView(view, ViewIds3.size);

			// The layout root must implement Checkable, or this cast throws; bindItem sets the
			// checked state through this reference.
			gridHolder.checkable = (Checkable) view;
			view.setTag(holder);
		} else {
			view = (ViewGroup) mInflater.inflate(AppLayoutIds.app_icon_list, parent, false);
			final ListViewHolder listHolder = new ListViewHolder();
			holder = listHolder;

			listHolder.label = (TextView) ViewUtils.findView(view, ViewIds3.title);
			listHolder.icon = (ImageView) ViewUtils.findView(view, ViewIds3.icon);
			listHolder.ignoreIcon = (ImageView) ViewUtils.findView(view, ViewIds3.ignore);
			listHolder.noAppIcon = (ImageView) ViewUtils.findView(view, ViewIds3.no_app2sd);

			listHolder.checkable = (Checkable) view;
			listHolder.totalSizeView = (TextView) ViewUtils.findView(view, ViewIds3.total_size);
			listHolder.codeSizeView = (TextView) ViewUtils.findView(view, ViewIds3.code_size);
			listHolder.dataSizeView = (TextView) ViewUtils.findView(view, ViewIds3.data_size);
			listHolder.cacheSizeView = (TextView) ViewUtils.findView(view, ViewIds3.cache_size);

			listHolder.totalSizeTitle = (TextView) ViewUtils.findView(view, ViewIds3.total_size_title);
			listHolder.codeSizeTitle = (TextView) ViewUtils.findView(view, ViewIds3.code_size_title);
			listHolder.dataSizeTitle = (TextView) ViewUtils.findView(view, ViewIds3.data_size_title);
			listHolder.cacheSizeTitle = (TextView) ViewUtils.findView(view, ViewIds3.cache_size_title);

			listHolder.installTimeView = (TextView) ViewUtils.findView(view, ViewIds3.app_install_time);

			// The holder must be stored before return, because every later lookup goes through
			// getTag.
			view.setTag(holder);

			int iconSize = 44;
			// factor is the column width beyond 336 dp.
			// For example, 348 dp gives 12 and a 48 dp icon, 352 dp gives 16 and 52 dp, and 360 dp
			// or more gives 60 dp. Below 348 dp the icon stays at 44 dp.
			final int factor = mFragment.getColumnWidthDp() - 336;
			if (factor >= 24) {
				iconSize = 60;
			} else if (factor >= 16) {
				iconSize = 52;
			} else if (factor >= 12) {
				iconSize = 48;
			}
			// Converts the chosen dp size to pixels for the current density before it goes into
			// the layout params.
			iconSize = DensityUtils.dpToPxRounded(iconSize);
			final ViewGroup.LayoutParams lParams = listHolder.icon.getLayoutParams();
			// If the icon has no layout params, it keeps its size from the layout.
			if (lParams != null) {
				lParams.width = iconSize;
				lParams.height = iconSize;
				listHolder.icon.requestLayout();
			}
		}
		return view;
	}

	/**
	 * Binds the specified AppInfo object to the given view.
	 */
	final void bindItem(final AppInfo item, final ViewGroup view, final int mode, final boolean clear, final boolean selectable, final boolean checked, final ImageLoader loader, final PackageManager pm) {
		// A view with no holder was not made by createItemView, so it is left untouched.
		final AppViewHolder holder = (AppViewHolder) view.getTag();
		if (holder == null) {
			return;
		}
		// The item is kept so that later clicks and menus know which app the view shows. Rebinding
		// a recycled view replaces it.
		holder.appInfo = item;
		final TextView label = holder.label;
		// A null item shows the label "null" and "0" sizes below.
		label.setText(item == null ? "null" : item.label);
		label.setVisibility(View.VISIBLE);

		String packageName = item == null ? null : item.packageName;
		if (packageName != null && holder.icon != null) {
			final ImageView icon = holder.icon;
			// The cache is keyed by package name; on a hit the drawable is set right away.
			final Drawable draw = (Drawable) loader.cache.get(packageName);
			if (draw != null) {
				// On a hit, any task still bound to this icon is cancelled, even one for the same
				// package.
				final ImageLoadTask runningTaskObj = ImageLoader.getTaskFor(icon);
				if ((runningTaskObj == null) || runningTaskObj.job.isDone()) {
				} else {
					runningTaskObj.cancel(true);
				}
				icon.setImageDrawable(draw);
			} else {
				// On a miss, a running task for the same package is left alone. For example, a
				// view recycled from package a.b to c.d cancels the a.b task, shows the
				// placeholder and starts a task for c.d.
				boolean keepLoading = true;
				final ImageLoadTask runningTaskObj = ImageLoader.getTaskFor(icon);
				if ((runningTaskObj == null) || runningTaskObj.job.isDone()) {
				} else {
					final String loadingKey = runningTaskObj.loadingKey;
					if (loadingKey != null && loadingKey.equals(packageName)) {
						// Same key is loading - no need to load again
						keepLoading = false;
					} else {
						// Runing task is different from current key - cancel it
						runningTaskObj.cancel(true);
					}
				}
				if (keepLoading) {
					if (loader.placeholderBitmap != null) {
						icon.setImageBitmap(loader.placeholderBitmap);
					}
					final ImageLoadTask newTaskObj = new ImageLoadTask(loader, icon, pm);
					newTaskObj.execute(new String[]{packageName});
				}
			}
		}

		// When mShowSdIcon is on but mIgnoreEnabled is off, the ignore icon's visibility is not
		// changed here.
		if (mShowSdIcon && item != null) {
			if (mIgnoreEnabled) {
				holder.ignoreIcon.setVisibility(PrefWnd.isIgnored(mFragment.getActivity(), item.packageName) ? View.VISIBLE : View.INVISIBLE);
			}
			// Any nonzero permissionFlags value shows the icon.
			holder.noAppIcon.setVisibility(item.permissionFlags == 0 ? View.INVISIBLE : View.VISIBLE);
		} else {
			holder.ignoreIcon.setVisibility(View.INVISIBLE);
			holder.noAppIcon.setVisibility(View.INVISIBLE);
		}
		// gridItem is true only for GridViewHolder, so the cast matches the holder that
		// createItemView made.
		if (holder.gridItem) {
			final GridViewHolder gridHolder = (GridViewHolder) holder;
			final TextView desText = gridHolder.sizeView;

			if (item == null) {
				desText.setText("0");
			} else {
				// Modes: 1 is data ("d:"), 2 is cache ("c:"), 3 is code ("a:"), 5 is the time
				// since lastModified, and 0 or any other value is the total size. The clear flag
				// is passed to each getter.
				switch (mode) {
				case 2:
					desText.setText("c:" + SizeFormatUtil.formatSize(item.getCacheSize(clear), 2, false));
					break;
				case 1:
					desText.setText("d:" + SizeFormatUtil.formatSize(item.getDataSize(clear), 2, false));
					break;
				case 5:
					desText.setText(DateRangeFormatter.formatTimeRange(desText.getContext(), item.lastModified, System.currentTimeMillis()));
					break;
				case 3:
					desText.setText("a:" + SizeFormatUtil.formatSize(item.getCodeSize(clear), 2, false));
					break;
				default:
					desText.setText(SizeFormatUtil.formatSize(item.getTotalSize(clear), 2, false));
				}
			}

			// The checked state shows only when the item is selectable.
			gridHolder.checkable.setChecked(selectable && checked);
		} else {
			final ListViewHolder listHolder = (ListViewHolder) holder;
			if (item == null) {
				listHolder.totalSizeView.setText("0");
				listHolder.codeSizeView.setText("0");
				listHolder.dataSizeView.setText("0");
				listHolder.cacheSizeView.setText("0");
			} else {
				// One builder is shared by the four rows; setSizeText resets its length on each
				// call.
				final StringBuilder builder = new StringBuilder(64);
				// Each row gets its size for false and for true. Only the row matching mode is
				// enabled: 0 total, 3 code, 1 data, 2 cache, so mode 5 enables none.
				setSizeText(listHolder.totalSizeView, mode == 0, clear, item.getTotalSize(false), item.getTotalSize(true), builder);
				listHolder.totalSizeTitle.setEnabled(mode == 0);

				setSizeText(listHolder.codeSizeView, mode == 3, clear, item.getCodeSize(false), item.getCodeSize(true), builder);
				listHolder.codeSizeTitle.setEnabled(mode == 3);

				setSizeText(listHolder.dataSizeView, mode == 1, clear, item.getDataSize(false), item.getDataSize(true), builder);
				listHolder.dataSizeTitle.setEnabled(mode == 1);

				setSizeText(listHolder.cacheSizeView, mode == 2, clear, item.getCacheSize(false), item.getCacheSize(true), builder);
				listHolder.cacheSizeTitle.setEnabled(mode == 2);
			}

			final TextView instTimeView = listHolder.installTimeView;
			if (mode == 5) {
				instTimeView.setVisibility(View.VISIBLE);
				// A null item uses 0 as the start time of the range.
				instTimeView.setText(DateRangeFormatter.formatTimeRange(instTimeView.getContext(), item == null ? 0 : item.lastModified, System.currentTimeMillis()));
			} else {
				instTimeView.setVisibility(View.GONE);
			}

			listHolder.checkable.setChecked(selectable && checked);
		}
	}

	/**
	 * Writes size and, when clear is set, a second line with totalSize minus size. For example,
	 * size 10 MB and totalSize 14 MB show "10 MB" over "4 MB".
	 */
	private static void setSizeText(final TextView view, final boolean sortMode, final boolean clear, final long size, final long totalSize, final StringBuilder builder) {
		long cacheSize = 0;
		builder.setLength(0);
		builder.append(SizeFormatUtil.formatSize(size, 2, false));
		if (clear) {
			cacheSize = totalSize - size;
			builder.append('\n').append(SizeFormatUtil.formatSize(cacheSize, 2, false));
		}
		view.setText(builder.toString());
		// Enabled only for the row of the current sort and only when a shown amount is positive.
		// With clear off, cacheSize stays 0, so only size counts.
		view.setEnabled(sortMode && (size > 0 || cacheSize > 0));
	}

	/**
	 * A null view does nothing. If the handler consumes the click (returns true), no context menu
	 * is shown.
	 */
	public final void showItemMenu(final View selView) {
		if (selView == null) {
			return;
		}
		if (mActionHandler != null) {
			final AppInfo item = ((AppViewHolder) selView.getTag()).appInfo;
			if (item != null && mActionHandler.handleItemClick(item)) {
				return;
			}
		}
		// A view that is not attached to a parent gets no context menu.
		if (selView.getParent() != null) {
			mContextMenuOpen = true;
			selView.showContextMenu();
			mContextMenuOpen = false;
		}

	}

	/**
	 * component must be an Activity or a Fragment; for any other type nothing starts, yet true is
	 * returned. A reqCode above zero asks for a result.
	 */
	public static boolean openMarket(final Object component, final String packageName, final int reqCode) {
		// If no app handles this market URI, the start throws ActivityNotFoundException, which the
		// catch below handles.
		final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
		try {
			if (reqCode > 0) {
				if (component instanceof Activity) {
					((Activity) component).startActivityForResult(intent, reqCode);
				} else if (component instanceof Fragment) {
					((Fragment) component).startActivityForResult(intent, reqCode);
				}
			} else if (component instanceof Activity) {
				((Activity) component).startActivity(intent);
			} else if (component instanceof Fragment) {
				((Fragment) component).startActivity(intent);
			}
		} catch (final ActivityNotFoundException e) {
			// The dialog needs an Activity. For a detached fragment this stays null, so no dialog
			// appears, but false is still returned.
			Activity act = null;
			if (component instanceof Activity) {
				act = (Activity) component;
			} else if (component instanceof Fragment) {
				act = ((Fragment) component).getActivity();
			}
			if (act != null) {
				new AlertDialog.Builder(act)
						.setTitle(StringResources.no_market_app_title)
						.setMessage(StringResources.no_market_app_msg)
						.setPositiveButton(android.R.string.ok, null)
						.show();
			}
			return false;
		}
		return true;
	}

	/**
	 * Returns true only if one of the two intents started. A null activity returns false with no
	 * toast.
	 */
	public static boolean openAppDetails(final Activity act, final Fragment fragment, final String packageName, final boolean alert, final boolean showToast, final int actionType) {
		boolean ret = false;
		if (act == null) {
			return ret;
		}
		if (showToast) {
			// Toast choice: actionType 4 always gets the freeze message. Types 2 and 3 get the
			// hide message unless CacheOptions is dirty and tip popups are off. Type 0 gets the
			// move message only with tip popups on. Other types get no toast.
			int toastMsg = 0;
			if (actionType == 4) {
				toastMsg = StringResources.freeze_app_toast_msg;
			} else if (actionType == 3 || actionType == 2) {
				if (!CacheOptions.getInstance().dirty || PrefWnd.isTipPopupEnabled(act)) {
					toastMsg = StringResources.hide_app_toast_msg;
				}
			} else if (actionType == 0 && PrefWnd.isTipPopupEnabled(act)) {
				toastMsg = StringResources.move_to_sd_toast;
			}
			if (toastMsg != 0) {
				PersistentToast.show(act, act.getString(toastMsg));
			}
		}
		final PackageManager pm = act.getPackageManager();
		try {
			final Intent intent = new Intent(Intent.ACTION_VIEW);
			// Explicit settings component with the package name in the "pkg" extra. If it does not
			// resolve, the throw sends control to the fallback.
			intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
			intent.putExtra("pkg", packageName);
			if (intent.resolveActivityInfo(pm, 0) == null) {
				throw new Exception();
			}
			if (fragment != null) {
				// Both paths use request code 10000. When a fragment is given, it receives the
				// result instead of the activity.
				fragment.startActivityForResult(intent, 10000);
			} else {
				act.startActivityForResult(intent, 10000);
			}
			ret = true;
		} catch (final Throwable t) {
			// fall back to the platform's app details screen
			try {
				final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
						Uri.fromParts("package", packageName, null));
				if (intent.resolveActivityInfo(pm, 0) == null) {
					throw new Exception();
				}
				if (fragment != null) {
					fragment.startActivityForResult(intent, 10000);
				} else {
					act.startActivityForResult(intent, 10000);
				}
				ret = true;
			} catch (final Throwable e) {
				// When alert is false, a failure on both paths returns false silently.
				if (alert) {
					Toast.makeText(act, StringResources.no_detail_activity, Toast.LENGTH_LONG).show();
				}
			}
		}
		return ret;
	}

	public static boolean openAppDetailsSimple(final Activity act, final String packageName) {
		// Alert on, no toast, and the activity receives the result.
		return openAppDetails(act, null, packageName, true, false, 0);
	}

	public static boolean openAppDetailsFromFragment(final Fragment fragment, final String packageName, final int actionType) {
		// If the fragment is detached, getActivity gives null and openAppDetails returns false.
		return openAppDetails(fragment.getActivity(), fragment, packageName, true, true, actionType);
	}

	/**
	 * A null launch intent or any exception from starting it shows a toast and returns false.
	 */
	public final boolean launchApp(final AppInfo item) {
		boolean valid = true;
		final Activity act = mFragment.getActivity();
		try {
			final PackageManager pm = act.getPackageManager();
			final Intent intent = item.getLaunchIntent(pm);
			if (intent != null) {
				act.startActivity(intent);
			} else {
				valid = false;
			}
		} catch (final Throwable e) {
			valid = false;
		}
		if (!valid) {
			Toast.makeText(act, StringResources.no_launchable_activity, Toast.LENGTH_LONG).show();
		}
		return valid;
	}

	/**
	 * Returns true only when the handler allows a menu for the bound item; a view without a holder
	 * or an item gives false.
	 */
	public final boolean canShowMenu(final View view) {
		final AppViewHolder holder = (AppViewHolder) view.getTag();
		if (holder == null) {
			return false;
		}
		final AppInfo item = holder.appInfo;
		if (item == null) {
			return false;
		}
		if (mActionHandler != null && mActionHandler.canShowItemMenu(item)) {
			return true;
		}
		mFragment.getOptionsMenu();
		return false;
	}

	public final void buildContextMenu(final ContextMenu menu, final View selView) {
		final AppViewHolder holder = (AppViewHolder) selView.getTag();
		if (holder == null) {
			return;
		}
		final AppInfo item = holder.appInfo;
		if (item == null) {
			return;
		}
		final Activity act = mFragment.getActivity();
		// Every item is looked up by id, and ids missing from mMenuResId are skipped, so a menu
		// resource may hold any subset of them.
		mMenuInflater.inflate(mMenuResId, menu);
		menu.setHeaderTitle(item.label);

		MenuItem mi = menu.findItem(ViewIds3.menu_market);
		if (mi != null) {
			// Each listener captures the item at build time, so it acts on the app the menu was
			// opened for.
			mi.setOnMenuItemClickListener(new MarketMenuListener(this, item));
			CacheOptions.getInstance();
		}
		mi = menu.findItem(ViewIds3.menu_move_app);
		if (mi != null) {
			mi.setOnMenuItemClickListener(new MoveAppMenuListener(this, item));
		}

		mi = menu.findItem(ViewIds3.menu_details);
		if (mi != null) {
			mi.setOnMenuItemClickListener(new DetailsMenuListener(this, act, item));
		}

		mi = menu.findItem(ViewIds3.menu_uninstall);
		if (mi != null) {
			// Uninstall is hidden for apps that are not removable.
			if (item.removable) {
				mi.setOnMenuItemClickListener(new UninstallMenuListener(this, item));
			} else {
				mi.setVisible(false);
			}
		}
		mi = menu.findItem(ViewIds3.menu_open);
		if (mi != null) {
			// Open and share are both shown only when the package has a launch intent.
			if (item.hasLaunchIntent(act.getPackageManager())) {
				mi.setOnMenuItemClickListener(new OpenMenuListener(this, item));
			} else {
				mi.setVisible(false);
			}
		}

		mi = menu.findItem(ViewIds3.menu_ignore);
		if (mi != null) {
			if (mIgnoreEnabled) {
				// The title reflects the current ignore state, and the listener toggles it.
				if (PrefWnd.isIgnored(act, item.packageName)) {
					mi.setTitle(StringResources.menu_ignore_remove);
				} else {
					mi.setTitle(StringResources.menu_ignore_add);
				}
				mi.setOnMenuItemClickListener(new IgnoreMenuListener(this, act, item));
			} else {
				mi.setVisible(false);
			}
		}
		mi = menu.findItem(ViewIds3.menu_no_app2sd);
		if (mi != null) {
			// Shown under the same nonzero permissionFlags rule that bindItem uses for noAppIcon.
			if (item.permissionFlags == 0) {
				mi.setVisible(false);
			} else {
				mi.setVisible(true);
				mi.setOnMenuItemClickListener(new AboutMenuListener(this, act, item));
			}
		}
		mi = menu.findItem(ViewIds3.menu_share);
		if (mi != null) {
			if (item.hasLaunchIntent(act.getPackageManager())) {
				mi.setOnMenuItemClickListener(new ShareMenuListener(this, act, item));
			} else {
				mi.setVisible(false);
			}
		}
	}
}
