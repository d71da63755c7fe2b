/*
 * Moves the picker to the parent of its current folder. At the filesystem root getParentFile
 * returns null, so the click is ignored, and a parent that cannot be listed leaves the picker
 * where it was.
 */
package unnamed;

import android.view.View;

import java.io.File;

final class NavigateUpClickListener implements View.OnClickListener // package-private
{
	final DirectoryPickerActivity picker;

	NavigateUpClickListener(DirectoryPickerActivity picker)
	{
		this.picker = picker;
	}

	@Override
	public final void onClick(View v)
	{
		if (picker.currentDir != null)
		{
			File newPath = picker.currentDir.getParentFile();
			if (newPath != null)
			{
				picker.showDirectory(newPath);
			}
		}
	}
}
