/*
 * Activity for browsing folders and returning a writable one. The intent extras "init_dir" and
 * "new_dir_name" seed the starting folder and the default name for new folders. showDirectory is
 * the one place that lists a folder: it fills currentDirFiles and directoryNames, points
 * currentDir at the folder and replaces the FileObserver. The listeners in this package read and
 * drive that package-private state. onPause and onResume stop and restart the observer, so
 * watching happens only in the foreground.
 */
package unnamed;

import android.os.Bundle;
import android.os.Environment;
import android.os.FileObserver;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class DirectoryPickerActivity extends BaseAppActivity
{
	@Override
	public final AdHolder getAdHolder()
	{
		// Returns null, so this screen supplies no AdHolder.
		return null;
	}

	/**
	 * The adapter's backing list; showDirectory clears and refills it in place, so the adapter
	 * never needs a new list.
	 */
	private ArrayList<String> directoryNames;

	private Button confirmButton;

	private ArrayAdapter<String> adapter;

	private Button cancelButton;

	private TextView pathView;

	private ListView directoryList;

	public ImageButton upButton;

	/**
	 * Subdirectories of the shown folder, indexed by list position in DirectoryItemClickListener;
	 * null until a folder has been listed.
	 */
	File[] currentDirFiles;

	private FileObserver observer;

	/**
	 * Folder currently shown, and also the answer returned on confirm; null only if no folder has
	 * been listed yet.
	 */
	File currentDir;

	/**
	 * Default name offered in the create-folder dialog; replaced by the last successfully created
	 * name.
	 */
	String newFolderName;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(AppLayoutIds.gab_select_dir_wnd);
		setupToolbar(ViewIds3.toolbar_top);

		ActionBar actBar = getSupportActionBar();
		if (actBar != null)
		{
			actBar.setDisplayHomeAsUpEnabled(true);
		}

		String initDirPath = getIntent().getStringExtra("init_dir");
		if (initDirPath != null)
		{
			currentDir = new File(initDirPath);
			// A start folder that is missing or not writable is dropped, so the fallback below is
			// used instead.
			if (!currentDir.exists() || (!currentDir.canWrite()))
			{
				currentDir = null;
			}
		}
		newFolderName = getIntent().getStringExtra("new_dir_name");

		confirmButton = (Button)findViewById(ViewIds3.btnConfirm);
		cancelButton = (Button)findViewById(ViewIds3.btnCancel);
		upButton = (ImageButton)findViewById(ViewIds3.btnNavUp);
		pathView = (TextView)findViewById(ViewIds3.txtvSelectedFolder);
		directoryList = (ListView)findViewById(ViewIds3.directoryList);

		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		cancelButton.setOnClickListener(new CancelClickListener(this));
		directoryList.setOnItemClickListener(new DirectoryItemClickListener(this));
		upButton.setOnClickListener(new NavigateUpClickListener(this));

		directoryNames = new ArrayList<String>();
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, directoryNames);
		directoryList.setAdapter(adapter);
		File path;
		if (currentDir != null)
		{
			path = currentDir;
		}
		else
		{
			// Without a usable init_dir the picker starts at external storage, or at "/" when that
			// is not both readable and writable.
			path = Environment.getExternalStorageDirectory();
			if (!isWritableDirectory(path))
			{
				path = new File("/");
			}
		}
		showDirectory(path);
	}

	@Override
	protected void onDestroy()
	{
		// onPause has already stopped watching; clearing the field here only drops the reference.
		observer = null;
		super.onDestroy();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		if (observer != null)
		{
			observer.stopWatching();
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (observer != null)
		{
			observer.startWatching();
		}
	}

	void showDirectory(File path)
	{
		// A null or non-directory path, or a listing that fails (listFiles returns null on an I/O
		// error), leaves the previous listing and currentDir unchanged.
		if (path != null && path.isDirectory())
		{
			File[] files = path.listFiles();
			if (files != null)
			{
				// Two passes over the listing: the first counts subdirectories to size the array,
				// the second copies them.
				int dirCount = 0;
				for (File file : files)
				{
					if (file.isDirectory())
					{
						dirCount++;
					}
				}
				currentDirFiles = new File[dirCount];
				directoryNames.clear();
				// The loop ends once dirCount directories are copied, or at the end of files when
				// fewer are found than were counted; then the array's tail stays null.
				for (int i = 0, di = 0; di < dirCount && i < files.length; i++)
				{
					if (files[i].isDirectory())
					{
						currentDirFiles[di] = files[i];
						if (files[i].canRead())
						{
							directoryNames.add(files[i].getName());
						}
						else
						{
							// Unreadable folders stay in the list, but their names carry a " (#)"
							// suffix.
							directoryNames.add(files[i].getName() + " (#)");
						}
						di++;
					}
				}
				// Only the first directoryNames.size() slots are sorted, which keeps any null tail
				// out of the sort. For example, with 3 counted and 2 copied, the range [0, 2) is
				// sorted.
				Arrays.sort(currentDirFiles, 0, directoryNames.size());
				Collections.sort(directoryNames);

				currentDir = path;
				pathView.setText(path.getAbsolutePath());
				adapter.notifyDataSetChanged();

				// The old observer is stopped before it is replaced, so only the folder on screen
				// is watched.
				if (observer != null)
				{
					observer.stopWatching();
				}
				observer = new DirectoryObserver(this, path.getAbsolutePath());
				observer.startWatching();
			}
		}

		// This runs even when listing failed, so the confirm button and menu always match whatever
		// currentDir holds.
		if (currentDir != null)
		{
			confirmButton.setEnabled(isWritableDirectory(currentDir));
			supportInvalidateOptionsMenu();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		// The new-folder action shows only in readable, writable folders;
		// supportInvalidateOptionsMenu in showDirectory makes this run again after each
		// navigation.
		menu.findItem(ViewIds3.new_folder_item).setVisible(isWritableDirectory(currentDir));
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(MenuIds.gab_select_dir_wnd, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		int itemId = item.getItemId();
		if (itemId == android.R.id.home)
		{
			// Up finishes without setResult, so the caller receives RESULT_CANCELED.
			finish();
		}
		else if (itemId == ViewIds3.new_folder_item)
		{
			CreateFolderDialogFragment.showCreateFolderDialog(this, newFolderName);
		}
		else
		{
			handled = false;
		}
		return handled;
	}

	static boolean isWritableDirectory(File dir)
	{
		// Returns false for null, for plain files and for folders lacking either read or write
		// permission.
		return dir != null && dir.isDirectory() && dir.canRead() && dir.canWrite();
	}
}
