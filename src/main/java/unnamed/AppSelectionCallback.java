/*
 * Lets a host intercept item clicks and allow item context menus.
 */
package unnamed;

/**
 * Handle application selection.
 */
public interface AppSelectionCallback {
	boolean handleItemClick(AppInfo item);

	boolean canShowItemMenu(AppInfo item);
}
