/*
 * Click handler that ends the directory picker with RESULT_CANCELED and no result intent.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

final class CancelClickListener implements View.OnClickListener // package-private
{
	final DirectoryPickerActivity picker;
	
	CancelClickListener(DirectoryPickerActivity picker)
	{
		this.picker = picker;
	}
	
	@Override
	public final void onClick(View v)
	{
		picker.setResult(Activity.RESULT_CANCELED);
        picker.finish();
	}
}
