/*
 * Cancel button handler that closes the app list screen without installing anything.
 */
package unnamed;

import android.view.View;

final class CancelInstallClickListener implements View.OnClickListener
{
	final AppListActivity activity;

	CancelInstallClickListener(AppListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
