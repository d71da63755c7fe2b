package unnamed;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import java.io.File;

/**
 * Positive-button handler of the rename dialog in ImportActivity. It renames the folder within its
 * parent using the trimmed text and, on success, puts the new File at the same position in dirs
 * and redraws without a rescan.
 */
final class RenameClickListener implements DialogInterface.OnClickListener
{
	final ImportActivity activity;
	final EditText input;
	final File target;
	final int position;

	RenameClickListener(ImportActivity activity, EditText input, File target, int position)
	{
		this.activity = activity;
		this.input = input;
		this.target = target;
		this.position = position;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		String newName = input.getText().toString().trim();
		boolean ok = false;
		File renamed = null;

		try{
			renamed = new File(target.getParent(), newName);
			// An empty name fails without any rename attempt; a false result from renameTo or any
			// exception also counts as failure and shows the error dialog.
			ok = (newName.length() > 0) && target.renameTo(renamed);
		}catch (Exception e){
			ok = false;
		}

		if (!ok)
		{
			new AlertDialog.Builder(activity)
				.setTitle(StringResources.err_title)
				.setMessage(
					activity.getString(StringResources.rename_failed, newName))
				.setPositiveButton(android.R.string.ok, null)
				.show();
		}
		else
		{
			// The position was captured when the dialog opened; the File object is replaced
			// because its path changed.
			activity.dirs.set(position, renamed);
			activity.reload(false);
		}
	}
}
