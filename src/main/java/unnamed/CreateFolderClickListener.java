/*
 * Positive-button handler for the create-folder dialog. It makes a subfolder, named by the trimmed
 * input, inside the picker's current directory and reports any failure with a toast. On success it
 * only stores the name in newFolderName; the list is refreshed later by the picker's
 * DirectoryObserver when the CREATE event arrives.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

final class CreateFolderClickListener implements DialogInterface.OnClickListener // package-private
{
	final CreateFolderDialogFragment dialog;
	
	CreateFolderClickListener(CreateFolderDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int id)
	{
		DirectoryPickerActivity activity = (DirectoryPickerActivity)dialog.getActivity();
		if (activity != null)
		{
			String folderName = dialog.folderInput.getText().toString().trim();
			// 0 means success; every failure path stores a positive string resource id, and the
			// error > 0 test below depends on that.
			int error = 0;
			if (folderName != null && activity.currentDir != null && activity.currentDir.canWrite())
			{
				// The name is resolved relative to currentDir, so a name containing separators
				// points below it rather than directly inside it.
				File dir = new File(activity.currentDir, folderName);
				if (!dir.exists())
				{
					if (dir.mkdir())
					{
						error = 0;
					}
					else
					{
						error = ResourceIds2.bab_create_folder_error;
					}
				}
				else
				{
					error = ResourceIds2.bab_create_folder_error_already_exists;
				}
			}
			else
			{
				// Also reached when currentDir is null, which gets the plain error.
				error = (activity.currentDir != null && !activity.currentDir.canWrite()) ? 
					ResourceIds2.bab_create_folder_error_no_write_access
					: ResourceIds2.bab_create_folder_error;
			}
			if (error > 0)
			{
				Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
			}
			else
			{
				// Storing the name makes it the prefilled text the next time the menu opens this
				// dialog.
				activity.newFolderName = folderName;
			}
		}
	}
}
