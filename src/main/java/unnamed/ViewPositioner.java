/*
 * Centres the showcase on an anchor view according to Gravity bits: it prepares the showcase
 * first, computes the anchor's bounds, and then redraws.
 */
package unnamed;

import android.view.View;

final class ViewPositioner implements Runnable
{

    final int gravity;
    final ShowcaseView showcase;
    final View anchor;

    ViewPositioner(ShowcaseView showcaseview, View view, int i)
    {
        showcase = showcaseview;
        anchor = view;
        gravity = i;
    }

    @Override
    public final void run()
    {
        showcase.prepare();
        int left;
        int top;
        // With delay 1 the anchor's position relative to its parent is used; otherwise its
        // position in the window is used.
        if(showcase.options.delay == 1)
        {
            left = anchor.getLeft();
            top = anchor.getTop();
        } else
        {
            int[] location = new int[2];
            anchor.getLocationInWindow(location);
            left = location[0];
            top = location[1];
        }
        int right = anchor.getWidth() + left;
        int bottom = anchor.getHeight() + top;
        // horizontal gravity bits
        if((gravity & 7) == 1)
        {
            // CENTER_HORIZONTAL takes the midpoint, so left 100 and width 40 give right 140 and x
            // 120. LEFT and RIGHT inset by the radius, and any other value keeps the previous x.
            showcase.showcaseX = (float)(left + right) / 2.0F;
        } else
        if((gravity & 7) == 3)
            showcase.showcaseX = left + showcase.showcaseRadius;
        else
        if((gravity & 7) == 5)
            showcase.showcaseX = right - showcase.showcaseRadius;
        // vertical gravity bits
        if((gravity & 0x70) == 16)
        {
            // The same rule applies with CENTER_VERTICAL, TOP and BOTTOM, so Gravity.CENTER sets
            // both coordinates to the midpoint.
            showcase.showcaseY = (float)(top + bottom) / 2.0F;
        } else
        if((gravity & 0x70) == 48)
            showcase.showcaseY = top + showcase.showcaseRadius;
        else
        if((gravity & 0x70) == 80)
            showcase.showcaseY = bottom - showcase.showcaseRadius;
        showcase.invalidate();
    }
}
