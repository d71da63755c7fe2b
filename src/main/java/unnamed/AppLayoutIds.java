/*
 * Holds 83 named int constants whose values run from 2130903040 to 2130903122 and rise by one with
 * each field, and each field also sorts after the one before it by name. No method reads or writes
 * them here; other code reads them by name. Because each is a static final int set to a literal,
 * Java copies the value into the reading code when that code compiles, so a changed value reaches
 * callers only once they are compiled again.
 */
package unnamed;

/**
 * Final with only static members, so it cannot be subclassed and an instance would carry no data;
 * all it offers is the constant table.
 */
public final class AppLayoutIds {
    /**
     * Lowest value in the block; each later field adds one, so abc_action_bar_title_item is
     * 2130903040 + 1. Adding a field mid-table while keeping this run means renumbering every
     * field after it.
     */
    public static final int ab_app_num = 2130903040;
    public static final int abc_action_bar_title_item = 2130903041;
    public static final int abc_action_bar_up_container = 2130903042;
    public static final int abc_action_bar_view_list_nav_layout = 2130903043;
    public static final int abc_action_menu_item_layout = 2130903044;
    public static final int abc_action_menu_layout = 2130903045;
    public static final int abc_action_mode_bar = 2130903046;
    public static final int abc_action_mode_close_item_material = 2130903047;
    public static final int abc_activity_chooser_view = 2130903048;
    public static final int abc_activity_chooser_view_list_item = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    public static final int abc_simple_dropdown_hint = 2130903065;
    /**
     * about_wnd follows abc_simple_dropdown_hint because "abo" sorts after "abc", and its value
     * 2130903066 is one above 2130903065, so name order and value order stay in step.
     */
    public static final int about_wnd = 2130903066;
    public static final int ad = 2130903067;
    public static final int ad_top = 2130903068;
    public static final int apdw_appdrawer_wnd = 2130903069;
    public static final int apdw_menu_category_item = 2130903070;
    public static final int apdw_menu_item = 2130903071;
    public static final int app_icon_grid = 2130903072;
    public static final int app_icon_list = 2130903073;
    public static final int app_list_item = 2130903074;
    public static final int bl_ok_cancel_bar = 2130903075;
    public static final int cpv_dialog_color_picker = 2130903076;
    public static final int cpv_preference_preview_layout = 2130903077;
    public static final int free_app_cache_dlg_frg = 2130903078;
    public static final int gab_action_spinner_dropdown_item = 2130903079;
    public static final int gab_action_spinner_item = 2130903080;
    public static final int gab_horz_progress_dlg = 2130903081;
    public static final int gab_ok_cancel_bar = 2130903082;
    public static final int gab_preference_widget_switch = 2130903083;
    public static final int gab_select_dir_create_folder_dlg = 2130903084;
    public static final int gab_select_dir_wnd = 2130903085;
    public static final int gab_spin_progress_dlg = 2130903086;
    public static final int gab_toolbar = 2130903087;
    public static final int gab_toolbar_transparent = 2130903088;
    /**
     * The history_wnd, import_wnd, install_apps_wnd, lic_wnd, manage_all_apps_wnd, move_apps_wnd,
     * screenshot_share_wnd and gab_select_dir_wnd names also appear in MenuIds with
     * different values. The class a caller names decides which layout it gets.
     */
    public static final int history_wnd = 2130903089;
    /**
     * import_list_item at 2130903090 is one past history_wnd at 2130903089, so the gap-free run
     * carries on past the commented field.
     */
    public static final int import_list_item = 2130903090;
    public static final int import_wnd = 2130903091;
    public static final int install_apps_wnd = 2130903092;
    public static final int lic_wnd = 2130903093;
    public static final int lic_wnd_btns_panel = 2130903094;
    public static final int list_movable_app_frg = 2130903095;
    public static final int main_wnd = 2130903096;
    public static final int manage_all_apps_wnd = 2130903097;
    public static final int menu_list_item = 2130903098;
    public static final int move_apps_wnd = 2130903099;
    /**
     * The eight notification_ fields hold the consecutive values 2130903100 to 2130903107 because
     * their names sort together.
     */
    public static final int notification_media_action = 2130903100;
    public static final int notification_media_cancel_action = 2130903101;
    public static final int notification_template_big_media = 2130903102;
    public static final int notification_template_big_media_narrow = 2130903103;
    public static final int notification_template_lines = 2130903104;
    public static final int notification_template_media = 2130903105;
    public static final int notification_template_part_chronometer = 2130903106;
    public static final int notification_template_part_time = 2130903107;
    public static final int pers_toast = 2130903108;
    public static final int pref_wnd = 2130903109;
    public static final int preference_list_fragment = 2130903110;
    public static final int screenshot_share_wnd = 2130903111;
    public static final int select_dialog_item_material = 2130903112;
    public static final int select_dialog_multichoice_material = 2130903113;
    public static final int select_dialog_singlechoice_material = 2130903114;
    /**
     * ViewIds3 also declares a field named showcase_button, set to 2131623948; the two are
     * separate constants, and a caller gets the value of whichever class it names.
     */
    public static final int showcase_button = 2130903115;
    public static final int storage_info_frg = 2130903116;
    public static final int support_simple_spinner_dropdown_item = 2130903117;
    public static final int widget = 2130903118;
    public static final int widget_circle = 2130903119;
    public static final int widget_circle_conf_wnd = 2130903120;
    public static final int widget_main_wnd = 2130903121;
    /**
     * Highest value, 2130903122, which is 82 above ab_app_num and so matches 83 fields; the next
     * value in the run would be 2130903123.
     */
    public static final int wnd_btns_panel = 2130903122;
}
