/*
 * Holds fixed integer identifiers for array resources: theme, sort and view-type option lists,
 * each paired with a values list, plus two widget menu item lists.
 */
package unnamed;

public final class ArrayIds {
    public static final int pref_app_theme_values = 2131230725;
    public static final int pref_app_themes = 2131230720;
    public static final int sort_opts = 2131230721;
    public static final int sort_opts_values = 2131230726;
    public static final int view_type_options = 2131230722;
    public static final int view_type_values = 2131230727;
    public static final int widget_menu_items_free = 2131230723;
    public static final int widget_menu_items_full = 2131230724;

    public ArrayIds()
    {
        return;
    }
}
