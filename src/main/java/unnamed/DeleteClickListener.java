/*
 * Positive-button handler of the delete confirmation in ImportActivity. It deletes the export
 * folder recursively. On failure it shows an error dialog naming the folder; on success it removes
 * the folder from the activity's dirs list and redraws.
 */
package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import java.io.File;

final class DeleteClickListener implements DialogInterface.OnClickListener
{
	final ImportActivity activity;
	final File target;

	DeleteClickListener(ImportActivity activity, File target)
	{
		this.activity = activity;
		this.target = target;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		if (!AppListStorage.deleteDir(target))
		{
			new AlertDialog.Builder(activity)
				.setTitle(StringResources.err_title)
				.setMessage(
					activity.getString(StringResources.del_failed, target.getName()))
				.setPositiveButton(android.R.string.ok, null)
				.show();
		}
		else
		{
			// reload(false) only notifies the adapter; since the entry is already removed from
			// dirs, no storage rescan is needed.
			activity.dirs.remove(target);
			activity.reload(false);
		}
	}
}
