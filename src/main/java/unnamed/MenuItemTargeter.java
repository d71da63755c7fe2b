/*
 * Targets the showcase at one action menu item. The constructor fixes mode to 2, and run finds the
 * root view by id and then the item view inside it. The item becomes the target only when its
 * simple class name is exactly ActionMenuItemView; a missing root or item leaves the showcase
 * unchanged.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

final class MenuItemTargeter implements Runnable
{

    final int rootId;
    final ShowcaseView showcase;
    final Activity activity;
    final int mode;
    final int itemId;

    MenuItemTargeter(ShowcaseView showcaseview, Activity activity, int rootId, int itemId)
    {
        showcase = showcaseview;
        this.activity = activity;
        this.rootId = rootId;
        mode = 2;
        this.itemId = itemId;
    }

    @Override
    public final void run()
    {
        View view = activity.findViewById(rootId);
        if(view != null)
        {
            switch(mode)
            {
            case 2:
            {
                View itemView = view.findViewById(itemId);
                if(itemView != null && itemView.getClass().getSimpleName().equals("ActionMenuItemView"))
                    showcase.setShowcaseTarget(itemView, Gravity.CENTER);
                break;
            }
            default:
                break;
            }
        }
    }
}
