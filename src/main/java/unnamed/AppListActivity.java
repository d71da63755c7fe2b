/*
 * Shows a list of apps read from an export folder, lets the user tick the ones that are not
 * installed, and opens the store page for each ticked app in turn. The app list, the selection,
 * the pending queue, the folder name and the sort flag come back from saved state; on a first
 * start, the list and folder name come from the launching intent's extras. onResume calls
 * loadApps, which asks the shared AppInfoCache to load only when no adapter is set and no queue is
 * pending. InstallClickListener fills pendingMarketIds and calls startNextMarket. Each return to
 * onActivityResult with request code 100 pops the next id, and refresh runs once the queue is
 * empty.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class AppListActivity extends BaseBannerActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Keys shared by the intent extras and the saved state; ImportTask sends EXTRA_APPS and
	 * EXTRA_DIR_NAME when it opens this screen.
	 */
	static final String EXTRA_APPS = AppListActivity.class.getName() + ".aps";
	static final String EXTRA_SELECTED = AppListActivity.class.getName() + ".sps";
	static final String EXTRA_TO_INSTALL = AppListActivity.class.getName() + ".tba";
	static final String EXTRA_DIR_NAME = AppListActivity.class.getName() + ".dn";
	/**
	 * Used only in saved state, because the sort choice never arrives from the intent.
	 */
	private static final String EXTRA_SORT_BY_SIZE = AppListActivity.class.getName() + ".so";
	/**
	 * Row positions in listView are indices into this list (onItemClick reads apps.get(position)),
	 * so sortApps reorders the rows as well.
	 */
	ArrayList<PseudoAppObj> apps;
	/**
	 * Package names of the ticked apps; updateOkayButton enables installing only while this set is
	 * non-empty.
	 */
	HashSet<String> selected;
	/**
	 * Ids still to open in the store; null means no install run is in progress, which loadApps and
	 * onActivityResult both test.
	 */
	ArrayList<String> pendingMarketIds;
	ListView listView;
	Button okayButton;
	AppInfoCache appStore;
	CheckBox selectAllBox;
	boolean allSelected;
	boolean sortBySize;
	private TextView numOfAppsView;
	private BroadcastReceiver pkgReceiver;
	private Handler handler;
	private String dirPath;

	void updateOkayButton()
	{
		okayButton.setEnabled(selected.size() > 0);
	}

	/**
	 * For installed items only, the size comes from the cache entry's getCodeSize(false); items
	 * that are not installed or have no cache entry keep their current size, such as one read from
	 * the CSV size column.
	 */
	void updateCodeSizes()
	{
		for (PseudoAppObj item : apps)
		{
			if (item.installed)
			{
				AppInfo entry = appStore.findEntry(item.packageName);
				if (entry != null)
				{
					item.size = entry.getCodeSize(false);
				}
			}
		}
	}

	/**
	 * A new adapter is set on each call, so the list is rebuilt from the current apps rather than
	 * updated in place.
	 */
	void resetAdapter()
	{
		InstallAppsAdapter adapter = new InstallAppsAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		appStore = App2SdApplication.getInstance().infoCache;
		dirPath = "";
		sortBySize = false;

		if (savedInstanceState != null)
		{
			apps = savedInstanceState.getParcelableArrayList(EXTRA_APPS);

			// The selection is saved only when non-empty, so a missing key leaves selected null
			// and it is created empty further down.
			String smalls[] = savedInstanceState.getStringArray(EXTRA_SELECTED);
			if (smalls != null)
			{
				selected = new HashSet<>(smalls.length);
				for (String item : smalls)
				{
					selected.add(item);
				}
			}

			pendingMarketIds = savedInstanceState.getStringArrayList(EXTRA_TO_INSTALL);

			dirPath = savedInstanceState.getString(EXTRA_DIR_NAME);
			sortBySize = savedInstanceState.getBoolean(EXTRA_SORT_BY_SIZE, sortBySize);
		}
		else
		{
			Bundle extras = getIntent().getExtras();
			if (extras != null)
			{
				apps = extras.getParcelableArrayList(EXTRA_APPS);
				dirPath = extras.getString(EXTRA_DIR_NAME);
			}
		}
		// With no app list there is nothing to show, so the activity closes before the receiver
		// and views are set up; onDestroy checks pkgReceiver for null for this reason.
		if (apps == null)
		{
			finish();
			return;
		}

		// Sized to the app count, since at most every app can be ticked.
		if (selected == null)
		{
			selected = new HashSet<>(apps.size());
		}

		// Registered here and unregistered in onDestroy, so package change broadcasts reach this
		// screen for its whole lifetime, paused or not.
		pkgReceiver = new PkgChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lorsaza.gphone.app2sd.PkgChanged");
		filter.addAction("com.lorsaza.gphone.app2sd.PkgRemoved");
		registerReceiver(pkgReceiver, filter);

		setContentView(AppLayoutIds.install_apps_wnd);
		setupToolbar(ViewIds3.toolbar_top);
		ActionBar actionBar = getSupportActionBar();
		View abView = setCustomActionBarView(actionBar, AppLayoutIds.ab_app_num);
		numOfAppsView = (TextView)ViewUtils.findView(abView, ViewIds3.num_of_apps);
		actionBar.setDisplayShowCustomEnabled(true);
		listView = (ListView)findView(ViewIds3.list);

		listView.setOnItemClickListener(this);
		numOfAppsView.setText(Integer.toString(apps.size()));
		TextView pathWidget = (TextView)findView(ViewIds3.path);
		pathWidget.setText(dirPath);

		okayButton = (Button)findView(ViewIds3.okay);
		okayButton.setOnClickListener(new InstallClickListener(this));
		TextView okay = (TextView)findView(ViewIds3.okay);
		okay.setText(StringResources.io_install_apps);
		TextView cancel = (TextView)findView(ViewIds3.cancel);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new CancelInstallClickListener(this));

		// The license check runs only when both the appsChanged flag and the fullscreen flag are
		// set.
		if (CacheOptions.getInstance().appsChanged && App2SdApplication
			.getInstance().fullscreen)
		{
			LicWnd.verifyLicense(this);
		}

		selectAllBox = (CheckBox)findView(ViewIds3.select_all);
		selectAllBox.setOnCheckedChangeListener(new OnAppCheckedListener(this));

		loadAd("/Ad/Import/InstallApps");
	}

	@Override
	protected void onStart(){
		super.onStart();
		AppAnalytics.getInstance().trackScreen(this, "/Import/InstallApps");
	}

	@Override
	protected void onStop(){
		super.onStop();
		AppAnalytics.getInstance().stopScreen(this);
	}

	@Override
	public void onDestroy()
	{
		if (pkgReceiver != null)
		{
			unregisterReceiver(pkgReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The delayed message is posted again on each resume and removed in onPause, so it only
		// fires while the screen is in the foreground.
		loadApps();
		handler = new ActivityHandler2(this);
		handler.sendEmptyMessageDelayed(255, 12196);
	}

	@Override
	public void onPause()
	{
		if (handler != null)
		{
			handler.removeCallbacksAndMessages(null);
		}
		super.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState)
	{
		super.onSaveInstanceState(savedInstanceState);

		// The app list is always saved, because onCreate finishes the activity when it is missing.
		savedInstanceState.putParcelableArrayList(EXTRA_APPS, apps);

		if (selected.size() > 0)
		{
			String[] array = new String[selected.size()];

			array = selected.toArray(array);
			savedInstanceState.putStringArray(EXTRA_SELECTED, array);
		}

		if (pendingMarketIds != null)
		{
			savedInstanceState.putStringArrayList(EXTRA_TO_INSTALL, pendingMarketIds);
		}

		savedInstanceState.putString(EXTRA_DIR_NAME, dirPath);
		savedInstanceState.putBoolean(EXTRA_SORT_BY_SIZE, sortBySize);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// 100 is the request code used by startNextMarket; the result code is ignored, so leaving
		// the store page in any way moves on to the next queued app.
		if (100 == requestCode)
		{
			if (pendingMarketIds != null)
			{
				if (!startNextMarket())
				{
					refresh();
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		inflateMenu(MenuIds.install_apps_wnd, menu);

		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// Before the menu is inflated it has no items, and findItem would return null.
		if (menuCreated && menu.size() > 0)
		{
			// sort by size
			menu.findItem(ViewIds3.menu_sort_by_size).setChecked(sortBySize);
		}

		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		boolean result = true;

		if (id == ViewIds3.menu_refresh)
		{
			refresh();
		}
		// sort by size
		else if (id == ViewIds3.menu_sort_by_size)
		{
			// The list is re-sorted in place and the existing adapter is told to redraw; no reload
			// from the cache is needed.
			sortBySize = !sortBySize;
			sortApps();
			InstallAppsAdapter adapter = (InstallAppsAdapter)listView.getAdapter();
			adapter.notifyDataSetChanged();
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		PseudoAppObj item = apps.get(position);

		// Installed rows open the app details screen; other rows toggle the checkbox kept in the
		// row view's tag.
		if (item.installed)
		{
			AppItemHelper.openAppDetailsSimple(this, item.packageName);
		}
		else
		{
			CheckBox cb = (CheckBox)view.getTag();

			if (cb != null)
			{
				cb.setChecked(!cb.isChecked());
			}
		}
	}

	/**
	 * Clearing the cache and the adapter makes loadApps' empty-adapter condition true, so a full
	 * reload starts; when the screen is not active, only the clearing happens and onResume loads
	 * later.
	 */
	void refresh()
	{
		appStore.reset();
		listView.setAdapter(null);
		if (active)
		{
			Toast.makeText(this, StringResources.refresh_wnd, Toast.LENGTH_SHORT).show();
			loadApps();
		}
	}

	/**
	 * Pops the first queued id and opens its market page. Returns true only if the launch started.
	 * An empty queue is reset to null so loadApps can run again. On ActivityNotFoundException the
	 * queue is dropped as well and false is returned.
	 */
	final boolean startNextMarket()
	{
		boolean isInstalling = false;

		if (pendingMarketIds == null)
		{
			isInstalling = false;
		}
		else if (pendingMarketIds.size() == 0)
		{
			pendingMarketIds = null;
			isInstalling = false;
		}
		else
		{
			// Example: with the queue [a, b], a is removed and its page opens, leaving [b]; the
			// next return pops b; the return after that finds the queue empty, sets it to null and
			// returns false, so onActivityResult calls refresh.
			String id = pendingMarketIds.remove(0);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id));

			try{
				startActivityForResult(intent, 100);
				isInstalling = true;
			}catch (ActivityNotFoundException e){
				pendingMarketIds = null;
			}
		}

		return isInstalling;
	}

	final void loadApps()
	{
		// A reload is skipped while a store queue is pending, so coming back from a store page in
		// onResume does not rebuild the list in the middle of a run.
		if (active && listView.getAdapter() == null && pendingMarketIds == null)
		{
			appStore.startLoading(this, new ReloadCallbackImpl(this));
		}
	}

	final void sortApps()
	{
		// Sorts apps in place with a comparator that is given this activity.
		Collections.sort(apps, new AppSortComparator(this));
	}
}
