/*
 * Opens the tapped row's directory in the picker, using the row position directly as an index into
 * currentDirFiles.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class DirectoryItemClickListener implements AdapterView.OnItemClickListener // package-private
{
	final DirectoryPickerActivity picker;
	
	DirectoryItemClickListener(DirectoryPickerActivity picker)
	{
		this.picker = picker;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View view, int pos, long id)
	{
		if (picker.currentDirFiles != null)
		{
			// Out-of-range positions are ignored instead of throwing, for example when the list
			// and the array differ in length.
			if (pos >= 0 && pos < picker.currentDirFiles.length)
			{
				picker.showDirectory(picker.currentDirFiles[pos]);
			}
		}
	}
}
