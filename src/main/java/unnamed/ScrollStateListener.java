/*
 * Scroll listener for view modes 5 and above, where the header is already hidden: it marks the
 * icon loader as flinging only during SCROLL_STATE_FLING and clears the flag for every other
 * state.
 */
package unnamed;

import android.widget.AbsListView;

final class ScrollStateListener implements AbsListView.OnScrollListener {
    final AppListFragment owner;

    ScrollStateListener(AppListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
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
