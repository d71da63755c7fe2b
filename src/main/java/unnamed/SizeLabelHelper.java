/*
 * Shows the size-calculation message in the fragment's memInfoView, or clears the text and hides
 * the view; hide does nothing when the view is null.
 */
package unnamed;

import android.view.View;

final class SizeLabelHelper {
	final AppListFragment fragment;
	
	private SizeLabelHelper(final AppListFragment frag) {
		this.fragment = frag;
	}
	
	SizeLabelHelper(final AppListFragment frag, final byte marker) {
		this(frag);
	}
	
	final void show() {
		fragment.memInfoView.setVisibility(View.VISIBLE);
		fragment.memInfoView.setText(StringResources.calc_pkg_size_title);
	}
	
	final void hide() {
		if (fragment.memInfoView != null) {
			fragment.memInfoView.setText(null);
			fragment.memInfoView.setVisibility(View.INVISIBLE);
		}
	}
}
