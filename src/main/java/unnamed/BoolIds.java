/*
 * Holds fixed integer identifiers for boolean resources, mostly action-bar configuration flags,
 * plus two package-receiver enable flags and a pager-title flag. Each value is an id, not the
 * boolean itself; the boolean comes from resolving the id through the app's resources.
 */
package unnamed;

public final class BoolIds {
    public static final int abc___split_action_bar_is_narrow = 2131427328;
    public static final int abc_action_bar_embed_tabs = 2131427332;
    public static final int abc_action_bar_embed_tabs_pre_jb = 2131427329;
    public static final int abc_action_bar_expanded_action_views_exclusive = 2131427335;
    public static final int abc_config_actionMenuItemAllCaps = 2131427336;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 2131427330;
    public static final int abc_config_closeDialogWhenTouchOutside = 2131427337;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 2131427338;
    public static final int bl_enable_pkg_recv_v12 = 2131427333;
    public static final int bl_enable_pkg_recv_v8 = 2131427334;
    public static final int show_pager_title = 2131427331;

    public BoolIds()
    {
        return;
    }
}
