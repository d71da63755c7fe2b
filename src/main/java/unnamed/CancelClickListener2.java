package unnamed;

import android.view.View;

/**
 * Closes the list without starting any install.
 */
final class CancelClickListener2 implements View.OnClickListener
{
	final AppListActivity activity;

	CancelClickListener2(AppListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();
	}
}
