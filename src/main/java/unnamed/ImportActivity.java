/*
 * Lists the export folders found by AppListStorage.listExportDirs, in reverse name order. A tap or
 * the context menu imports a folder, and the context menu can also rename or delete one. dirs is
 * shared with ImportListAdapter, DeleteClickListener and RenameClickListener; the listeners edit
 * it and call reload(false), while reload(true) rescans storage. An import runs in an ImportTask,
 * which shows progressDialog and then opens AppListActivity. ImportHandler is posted 20000 ms
 * after each resume and removed on pause.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImportActivity extends BaseBannerActivity implements AdapterView.OnItemClickListener
{
	/**
	 * Null when no folders were found; the adapter treats null as an empty list.
	 */
	ArrayList<File> dirs;
	private ListView listView;
	private Handler handler;
	/**
	 * Set and cleared only by ImportTask around a running import.
	 */
	ProgressAlertDialog progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(AppLayoutIds.import_wnd);
		setupToolbar(ViewIds3.toolbar_top);
		listView = (ListView)findViewById(ViewIds3.list);
		listView.setOnItemClickListener(this);

		TextView emptyView = (TextView)findViewById(ViewIds3.empty);
		emptyView.setText(getString(StringResources.io_no_exported_dirs,
			AppListStorage.getExportDir(this).getAbsolutePath()));
		listView.setEmptyView(emptyView);

		listView.setAdapter(new ImportListAdapter(this));
		registerForContextMenu(listView);

		TextView path = (TextView)findViewById(ViewIds3.path);
		path.setText(AppListStorage.getExportDir(this).getAbsolutePath());

		if (CacheOptions.getInstance().appsChanged && App2SdApplication
			.getInstance().fullscreen)
		{
			LicWnd.verifyLicense(this);
		}

		// This must run after the adapter is set, because reload calls notifyDataSetChanged on
		// listView's adapter.
		reload(true);

		loadAd("/Ad/Import");
	}

	@Override
	protected void onStart(){
		super.onStart();
		AppAnalytics.getInstance().trackScreen(this, "/Import");
	}

	@Override
	protected void onStop(){
		super.onStop();
		AppAnalytics.getInstance().stopScreen(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		handler = new ImportHandler(this);
		handler.sendEmptyMessageDelayed(0, 20000);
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
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);

		inflateMenu(MenuIds.install_apps_wnd, menu);

		// The menu resource is shared with AppListActivity; the sort item has no use here, so it
		// is hidden.
		MenuItem sortBySize = menu.findItem(ViewIds3.menu_sort_by_size);
		sortBySize.setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		int id = item.getItemId();
		boolean result = true;

		if (id == ViewIds3.menu_refresh)
		{
			reload(true);
		}
		else
		{
			result = super.onOptionsItemSelected(item);
		}

		return result;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
	{
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.import_wnd, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo adapterInfo =
			(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		// ImportListAdapter.getItemId returns the row position, so this id is an index into dirs.
		final int pos = (int)adapterInfo.id;
		int id = item.getItemId();

		if (id == ViewIds3.menu_install)
		{
			importDirAt(pos);
		}
		else if (id == ViewIds3.menu_rename)
		{
			// The bounds check and the liveness check guard against dirs having changed and
			// against showing a dialog on a finishing activity.
			if (dirs != null && pos < dirs.size() && !BaseAppActivity.isActivityGone(this))
			{
				File dirToRename = dirs.get(pos);
				if (dirToRename.exists())
				{
					final EditText input = new EditText(this);
					input.setText(dirToRename.getName());
					new AlertDialog.Builder(this)
						.setTitle(StringResources.menu_rename)
						.setView(input)
						.setPositiveButton(android.R.string.ok, new RenameClickListener(this,
							input, dirToRename, pos))
						.setNegativeButton(android.R.string.cancel, null)
						.show();
				}
			}
		}
		else if (id == ViewIds3.menu_del)
		{
			if (dirs != null && pos < dirs.size() && !BaseAppActivity.isActivityGone(this))
			{
				final File dirToDelete = dirs.get(pos);
				if (dirToDelete.exists())
				{
					new AlertDialog.Builder(this)
						.setTitle(dirToDelete.getName())
						.setMessage(StringResources.del_confirm)
						.setPositiveButton(android.R.string.ok, new DeleteClickListener(this,
							dirToDelete))
						.setNegativeButton(android.R.string.cancel, null)
						.show();
				}
			}
		}

		return true;
	}

	void reload(boolean refresh)
	{
		if (refresh)
		{
			File array[] = AppListStorage.listExportDirs(this);
			// An empty result is also stored as null, so dirs is never an empty list after a
			// rescan.
			if (array == null || array.length == 0)
			{
				dirs = null;
			}
			else
			{
				dirs = new ArrayList<>(Arrays.asList(array));
			}
		}
		ImportListAdapter adapter = (ImportListAdapter)listView.getAdapter();
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		importDirAt(position);
	}

	/**
	 * Out-of-range positions and folders that no longer exist are ignored without a message.
	 */
	private void importDirAt(int pos)
	{
		File dirToImport;

		if (dirs != null && pos < dirs.size())
		{
			dirToImport = dirs.get(pos);
			if (dirToImport.exists())
			{
				new ImportTask(this).execute(new File[]{dirToImport});
			}
		}
	}
}
