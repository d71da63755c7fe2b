package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.text.DateFormat;

/**
 * Adapter that reads ImportActivity.dirs directly and keeps no copy, so edits to dirs appear after
 * notifyDataSetChanged.
 */
final class ImportListAdapter extends BaseAdapter
{
	final ImportActivity activity;
	private LayoutInflater inflater;
	private DateFormat dateFormat;

	ImportListAdapter(ImportActivity ctx)
	{
		activity = ctx;
		inflater = activity.getLayoutInflater();
		// Medium date with short time, in the default locale, used for each folder's last-modified
		// time.
		dateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
	}

	@Override
	public final int getCount()
	{
		return (activity.dirs == null) ? 0 : activity.dirs.size();
	}

	private File getFile(int pos)
	{
		return (activity.dirs == null) ? null : activity.dirs.get(pos);
	}

	@Override
	public final Object getItem(int pos)
	{
		return getFile(pos);
	}

	@Override
	public final long getItemId(int pos)
	{
		// The position doubles as the id, and onContextItemSelected depends on this to index dirs.
		return pos;
	}

	@Override
	public final View getView(int pos, View view, ViewGroup parent)
	{
		View wnd = view;
		if (wnd == null)
		{
			wnd = inflater.inflate(AppLayoutIds.import_list_item, parent, false);
		}

		TextView dirName = (TextView)wnd.findViewById(ViewIds3.name);
		TextView dirInfo = (TextView)wnd.findViewById(ViewIds3.info);

		File dir = getFile(pos);
		// When dirs is null, getCount is 0, so this method is not asked for a row.
		if (dir != null)
		{
			dirName.setText(dir.getName());
			dirInfo.setText(dateFormat.format(dir.lastModified()));
		}

		return wnd;
	}
}
