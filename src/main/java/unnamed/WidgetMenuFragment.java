/*
 * Menu page of the widget pager. onItemClick matches the tapped position against indexes that
 * WidgetMenuAdapter sets and forwards the action to the hosting activity through WidgetHost.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public final class WidgetMenuFragment extends BaseListFragment {

	boolean isFull;
	int clearIndex;
	int openAppIndex;
	int refreshIndex;
	int settingsIndex;
	int upgradeIndex;
	WidgetHost host;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host activity must implement WidgetHost, or this cast throws.
		this.host = (WidgetHost) activity;
	}

	@Override
	public void onDetach() {
		this.host = null;
		super.onDetach();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CacheOptions options = CacheOptions.getInstance();
		// Must be set before the adapter is built, since its constructor reads it.
		this.isFull = !options.appsChanged || options.cacheCleared;

		WidgetMenuAdapter adapter = new WidgetMenuAdapter(this);
		setAdapter(adapter);
	}

	@Override
	public void onItemClick(int position) {
		FragmentActivity context = getActivity();
		// While busy, every tap only shows a toast.
		if (isBusy()) {
			Toast.makeText(context, StringResources.lc_checking, Toast.LENGTH_SHORT).show();
		} else if (position == this.clearIndex) {
			if (this.host != null) {
				this.host.clearAppCaches();
			}
		} else if (position == this.openAppIndex) {
			if (this.host != null) {
				this.host.openMainActivity();
			}
		} else if (position == this.refreshIndex) {
			if (this.host != null) {
				this.host.refreshWidgets();
			}
		} else if (position == this.settingsIndex) {
			if (this.host != null) {
				this.host.openWidgetSettings();
			}
		} else if (position == this.upgradeIndex) {
			if (this.host != null) {
				this.host.showLicenseWindow();
			}
		}
	}

	/**
	 * Redraws the rows, so their enabled state follows the host's busy state again.
	 */
	final void refreshItems() {
		((WidgetMenuAdapter) getListAdapter()).notifyDataSetChanged();
	}

	/**
	 * Busy means the host is still listening; without a host it is never busy.
	 */
	final boolean isBusy() {
		return this.host != null ? this.host.isListening() : false;
	}
}
