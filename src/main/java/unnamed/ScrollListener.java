/*
 * Scroll listener for the manage-apps grid. When scrolling stops with the first visible child at
 * least 8 dp above the grid's top, it hides the description text. It pauses the fragment's icon
 * loader during flings and resumes it in every other scroll state.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

public final class ScrollListener implements AbsListView.OnScrollListener {
	final ManageAllAppsFrg frag;
	
	public ScrollListener(final ManageAllAppsFrg frag) {
		this.frag = frag;
	}
	
	@Override
	public final void onScroll(final AbsListView view, final int firstVisibleItem,
			final int visibleItemCount, final int totalItemCount) {
	}
	
	@Override
	public final void onScrollStateChanged(final AbsListView view, final int scrollState) {
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
			if (frag.descText.getVisibility() != View.GONE) {
				if (frag.gridView.getChildCount() > 0) {
					final View topChild = frag.gridView.getChildAt(0);
					// getTop is negative once the row has scrolled above the grid, so negating it
					// gives how far the row moved up.
					if (-topChild.getTop() >= DensityUtils.dpToPx(8.0f)) {
						// first item scrolled up, hide the description
						if (frag.descText.getVisibility() != View.GONE) {
							frag.descText.setVisibility(View.GONE);
						}
					}
				}
			}
		}
		if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
			// pause icon loading while flinging
			ManageAllAppsFrg.getIconLoader(frag).setPaused(true);
		} else {
			ManageAllAppsFrg.getIconLoader(frag).setPaused(false);
		}
	}
}
