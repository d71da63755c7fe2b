/*
 * Declares a MenuItem that also takes the support library's expand listener and ActionProvider.
 * The two setSupport methods return the wrapper type, so their result can be chained. The
 * redeclared action-view methods keep their MenuItem return types.
 */
package unnamed;

import android.support.v4.view.ActionProvider;
import android.support.v4.view.MenuItemCompat;
import android.view.MenuItem;
import android.view.View;

/**
 * Interface for the full API of menu items for the wrapper class of support libs.
 *
 */
public interface ActionMenuItemWrapper extends MenuItem
{
	ActionMenuItemWrapper setSupportOnActionExpandListener(MenuItemCompat.OnActionExpandListener listener);

	ActionMenuItemWrapper setSupportActionProvider(ActionProvider actionProvider);

	@Override
	void setShowAsAction(int show);

	@Override
	MenuItem setShowAsActionFlags(int show);

	ActionProvider getSupportActionProvider();

	@Override
	MenuItem setActionView(View view);

	@Override
	View getActionView();

	@Override
	MenuItem setActionView(int resource);

	@Override
	boolean expandActionView();

	@Override
	boolean collapseActionView();

	@Override
	boolean isActionViewExpanded();

}
