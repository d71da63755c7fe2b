/*
 * Click handler for the picker's confirm button. When the current directory is readable and
 * writable, it returns that directory's absolute path under the "selected_dir" extra and finishes;
 * otherwise the click does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class ConfirmClickListener implements View.OnClickListener // package-private
{
	final DirectoryPickerActivity picker;
	
	ConfirmClickListener(DirectoryPickerActivity picker)
	{
		this.picker = picker;
	}
	
	@Override
	public final void onClick(View v)
	{
		// isWritableDirectory already rejects null, so any result sent from here carries the
		// extra.
		if (DirectoryPickerActivity.isWritableDirectory(picker.currentDir))
        {
            if (picker.currentDir != null)
            {
                Object[] args = {picker.currentDir.getAbsolutePath()};
            }

            Intent intent = new Intent();
            if (picker.currentDir != null)
            {
                intent.putExtra("selected_dir", picker.currentDir.getAbsolutePath());
            }
            // Success is signalled with RESULT_FIRST_USER, not RESULT_OK, so a caller has to
            // compare against that code.
            picker.setResult(Activity.RESULT_FIRST_USER, intent);
            picker.finish();
        }
	}
}
