/*
 * Scroll listener for view modes below 5: when scrolling stops with the first row moved at least 8
 * dp up, it hides the description header, and it tells the icon loader whether a fling is running.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

final class HeaderScrollListener implements AbsListView.OnScrollListener {
    final AppListFragment owner;

    HeaderScrollListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        // getTop is negative once the first row scrolls up, so for example a top of -30 px at
        // density 2.0 passes the 16 px threshold.
        if (AbsListView.OnScrollListener.SCROLL_STATE_IDLE == scrollState && (owner.descView.getVisibility() != View.GONE &&
                owner.gridView.getChildCount() > 0 &&
                -owner.gridView.getChildAt(0).getTop() >= DensityUtils.dpToPx(8.0F) &&
                owner.descView.getVisibility() != View.GONE)) {
            owner.descView.setVisibility(View.GONE);
        }
        // Only a fling sets the flag; idle and touch scrolling both clear it.
        if (AbsListView.OnScrollListener.SCROLL_STATE_FLING == scrollState) {
            owner.iconLoader.setFlinging(true);
        } else {
            owner.iconLoader.setFlinging(false);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
