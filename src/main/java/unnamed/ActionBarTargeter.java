/*
 * Locates a view in the activity's action bar and sets it as the showcase target. It finds the
 * home view by platform id or by a resource looked up by name, then climbs the view tree to the
 * enclosing ActionBarView. From there it reads private fields by reflection to reach the title,
 * overflow button or menu item views. The constructor fixes the target type to 2, so each run
 * searches the action menu's children for the view whose id equals the given menu item id.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;

import java.lang.reflect.Field;

final class ActionBarTargeter implements Runnable
{

    final ShowcaseView showcase;
    final Activity activity;
    /**
     * Chooses the branch in run: 0 is the home view, 1 is the title or spinner, 2 is a menu item
     * by id, and 6 is the overflow button.
     */
    final int targetType;
    final int menuItemId;

    ActionBarTargeter(ShowcaseView showcaseview, Activity activity, int i)
    {
        showcase = showcaseview;
        this.activity = activity;
        targetType = 2;
        menuItemId = i;
    }

    @Override
    public final void run()
    {
        // The platform home id is tried first. getIdentifier returns 0 for an unknown name, so the
        // lookup falls back from abs__home to home in the app's own package, and findViewById is
        // skipped when both are 0.
        View view = activity.findViewById(android.R.id.home);
        if(view == null)
        {
            int i = activity.getResources().getIdentifier("abs__home", "id", activity.getPackageName());
            if(i == 0)
                i = activity.getResources().getIdentifier("home", "id", activity.getPackageName());
            if(i != 0)
                view = activity.findViewById(i);
        }
        if(view == null)
            return;
        ViewParent actionBarView;
        // Starts at the home view's grandparent and walks up until a parent's simple class name
        // contains ActionBarView. The walk ends at null once it passes the root.
        for(actionBarView = view.getParent().getParent(); actionBarView != null && !actionBarView.getClass().getSimpleName().contains("ActionBarView"); actionBarView = actionBarView.getParent());
        if(actionBarView == null)
            throw new IllegalStateException("Cannot find ActionBarView for Activity!");
        Class actionBarClass = actionBarView.getClass();
        Class actionBarSuperclass = actionBarClass.getSuperclass();
        switch(targetType)
        {
        case 0:
            showcase.setShowcaseTarget(view, Gravity.CENTER);
            break;
        case 1:
            // The title view is preferred. The break inside the try leaves the switch, so the
            // spinner is read only when the title field holds null.
            try
            {
                Field titleField = actionBarClass.getDeclaredField("mTitleView");
                titleField.setAccessible(true);
                View titleView = (View)titleField.get(actionBarView);
                if(titleView != null)
                {
                    showcase.setShowcaseTarget(titleView, Gravity.CENTER);
                    break;
                }
                Field spinnerField = actionBarClass.getDeclaredField("mSpinner");
                spinnerField.setAccessible(true);
                View spinnerView = (View)spinnerField.get(actionBarView);
                if(spinnerView != null)
                    showcase.setShowcaseTarget(spinnerView, Gravity.CENTER);
            }
            catch(NoSuchFieldException e) { }
            catch(IllegalAccessException e) { }
            break;
        case 2:
        case 6:
            try
            {
                // The presenter field is read from the action bar's superclass, not from the class
                // the walk found.
                Field presenterField = actionBarSuperclass.getDeclaredField("mActionMenuPresenter");
                presenterField.setAccessible(true);
                Object presenter = presenterField.get(actionBarView);
                if(targetType == 6)
                {
                    Field overflowField = presenter.getClass().getDeclaredField("mOverflowButton");
                    overflowField.setAccessible(true);
                    View overflowView = (View)overflowField.get(presenter);
                    if(overflowView != null)
                        showcase.setShowcaseTarget(overflowView, Gravity.CENTER);
                    break;
                }
                Field menuViewField = presenter.getClass().getSuperclass().getDeclaredField("mMenuView");
                menuViewField.setAccessible(true);
                Object menuView = menuViewField.get(presenter);
                // the children array sits at a different depth of the class hierarchy per action bar implementation
                Field childrenField;
                // ActionBarSherlock classes climb four superclasses, support v7 classes three, and
                // any other two before reading mChildren.
                if(menuView.getClass().toString().contains("com.actionbarsherlock"))
                    childrenField = menuView.getClass().getSuperclass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mChildren");
                else
                if(menuView.getClass().toString().contains("android.support.v7"))
                    childrenField = menuView.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("mChildren");
                else
                    childrenField = menuView.getClass().getSuperclass().getSuperclass().getDeclaredField("mChildren");
                childrenField.setAccessible(true);
                // Null slots are skipped. The inner break ends only this loop, at the first child
                // with a matching id, and the break after the catches leaves the switch.
                for(Object child : (Object[])childrenField.get(menuView))
                {
                    if(child != null)
                    {
                        View childView = (View)child;
                        if(childView.getId() == menuItemId)
                        {
                            showcase.setShowcaseTarget(childView, Gravity.CENTER);
                            break;
                        }
                    }
                }
            }
            catch(IllegalAccessException e) { }
            catch(NoSuchFieldException e) { }
            catch(NullPointerException e)
            {
                // A null presenter, menu view or children array means the menu is not built yet.
                // That case is rethrown with the call order rule, while missing fields pass
                // silently.
                throw new RuntimeException("insertShowcaseViewWithType() must be called after or during onCreateOptionsMenu() of the host Activity");
            }
            break;
        default:
            break;
        }
    }
}
