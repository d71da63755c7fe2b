/*
 * Watches one directory path for entries that are created, deleted or moved in or out.
 * FileObserver calls onEvent on its own background thread, so each matching event posts a
 * RefreshRunnable to the picker's UI thread, where views may be touched.
 */
package unnamed;

import android.os.FileObserver;

final class DirectoryObserver extends FileObserver // package-private
{
	final DirectoryPickerActivity picker;
	
	DirectoryObserver(DirectoryPickerActivity activity, final String path)
	{
		super(path,
			FileObserver.MOVED_FROM | FileObserver.MOVED_TO
			| FileObserver.CREATE | FileObserver.DELETE);
		this.picker = activity;
	}

	@Override
	public final void onEvent(int event, String path)
	{
		if ((event & (FileObserver.MOVED_FROM | FileObserver.MOVED_TO | 
							FileObserver.CREATE | FileObserver.DELETE)) != 0)
		{
			picker.runOnUiThread(new RefreshRunnable(this));
		}
	}
}
