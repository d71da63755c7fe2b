package unnamed;

/**
 * This class holds 18 values that increase by one in name order, from 2131689472 to 2131689489.
 * This block does not overlap ViewIds3 or AppLayoutIds.
 */
public final class MenuIds {
    /**
     * Menu resource ids, passed to inflateMenu or MenuInflater.inflate by the windows.
     */
    public static final int am_freeze_apps_wnd = 2131689472;
    public static final int am_hide_apps_wnd = 2131689473;
    public static final int am_hide_apps_wnd_ha = 2131689474;
    public static final int am_manage_all_apps_wnd = 2131689475;
    public static final int am_move_apps_wnd = 2131689476;
    public static final int app_icon = 2131689477;
    public static final int app_icon_manage_all_apps = 2131689478;
    /**
     * The same name appears in AppLayoutIds with the value 2130903085. The two fields are separate
     * constants, and changing one never changes the other.
     */
    public static final int gab_select_dir_wnd = 2131689479;
    public static final int hide_apps_wnd_ha = 2131689480;
    public static final int history_wnd = 2131689481;
    public static final int import_wnd = 2131689482;
    public static final int install_apps_wnd = 2131689483;
    public static final int lic_wnd = 2131689484;
    /**
     * ManageAllAppsWnd inflates this into its options menu.
     */
    public static final int manage_all_apps_wnd = 2131689485;
    public static final int move_apps_wnd = 2131689486;
    public static final int screenshot_share_wnd = 2131689487;
    /**
     * ManageAllAppsWnd.createMenu inflates this into the drawer menu.
     */
    public static final int sliding_menu = 2131689488;
    /**
     * The _ha names pair with the plain names, such as sliding_menu and hide_apps_wnd with
     * hide_apps_wnd_ha. Each pair still needs two distinct values.
     */
    public static final int sliding_menu_ha = 2131689489;
}
