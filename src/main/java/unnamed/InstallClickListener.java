package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Starts an install run by copying the selected names into a new queue on the activity and opening
 * the first store page; onActivityResult opens the rest. Because the set is copied, ticking boxes
 * during the run leaves the queue unchanged.
 */
final class InstallClickListener implements View.OnClickListener
{
	final AppListActivity activity;

	InstallClickListener(AppListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.pendingMarketIds = new ArrayList<>(activity.selected.size());
		activity.pendingMarketIds.addAll(activity.selected);
		activity.startNextMarket();
	}
}
