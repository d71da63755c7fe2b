/*
 * Keeps the toolbar selection and the app-count label in step with swiping: each page selection
 * calls the window's selectTab and then reports the app count of the current page's fragment.
 */
package unnamed;

import android.support.v4.view.ViewPager;

final class MoveAppsPageListener implements ViewPager.OnPageChangeListener {

    final MoveAppsWnd owner;

    MoveAppsPageListener(MoveAppsWnd moveAppsWnd) {
        owner = moveAppsWnd;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        owner.selectTab(position);

        // The fragment is null when the selected position has no recorded fragment, so the count
        // update is skipped.
        AppListFragment fragment = (AppListFragment) owner.pagerAdapter.getCurrentFragment();
        if (fragment != null) {
            owner.onStateUpdated(fragment, fragment.getAppCount());
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
