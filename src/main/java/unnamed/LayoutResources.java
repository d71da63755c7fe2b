/*
 * Table of named int constants for layouts, split the same way as IdResources. Most fields are
 * compile-time constants inlined into the classes that read them, while the three apdw fields are
 * blank finals set in the static block and read at run time.
 */
package unnamed;

public final class LayoutResources {

    public static final int abc_action_bar_title_item=0x7f030001;
    public static final int abc_action_bar_up_container=0x7f030002;
    public static final int abc_action_bar_view_list_nav_layout=0x7f030003;
    public static final int abc_action_menu_item_layout=0x7f030004;
    public static final int abc_action_menu_layout=0x7f030005;
    public static final int abc_action_mode_bar=0x7f030006;
    public static final int abc_action_mode_close_item_material=0x7f030007;
    public static final int abc_activity_chooser_view=0x7f030008;
    public static final int abc_activity_chooser_view_list_item=0x7f030009;
    public static final int abc_alert_dialog_material=0x7f03000a;
    public static final int abc_dialog_title_material=0x7f03000b;
    public static final int abc_expanded_menu_layout=0x7f03000c;
    public static final int abc_list_menu_item_checkbox=0x7f03000d;
    public static final int abc_list_menu_item_icon=0x7f03000e;
    public static final int abc_list_menu_item_layout=0x7f03000f;
    public static final int abc_list_menu_item_radio=0x7f030010;
    public static final int abc_popup_menu_item_layout=0x7f030011;
    public static final int abc_screen_content_include=0x7f030012;
    public static final int abc_screen_simple=0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode=0x7f030014;
    public static final int abc_screen_toolbar=0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line=0x7f030016;
    public static final int abc_search_view=0x7f030017;
    public static final int abc_select_dialog_material=0x7f030018;
    public static final int abc_simple_dropdown_hint=0x7f030019;
    public static final int notification_media_action=0x7f03003c;
    public static final int notification_media_cancel_action=0x7f03003d;
    public static final int notification_template_big_media=0x7f03003e;
    public static final int notification_template_big_media_narrow=0x7f03003f;
    public static final int notification_template_lines=0x7f030040;
    public static final int notification_template_media=0x7f030041;
    public static final int notification_template_part_chronometer=0x7f030042;
    public static final int notification_template_part_time=0x7f030043;
    public static final int select_dialog_item_material=0x7f030048;
    public static final int select_dialog_multichoice_material=0x7f030049;
    public static final int select_dialog_singlechoice_material=0x7f03004a;
    public static final int support_simple_spinner_dropdown_item=0x7f03004d;


    //
    // Library common LayoutResources
    //

    public static final int apdw_appdrawer_wnd;
    /**
     * Blank final; the static block below must assign it exactly once.
     */
    public static final int apdw_menu_category_item;
    public static final int apdw_menu_item;
    /**
     * Although grouped with the library entries, this field and the gab fields after it have
     * initializers, so they are inlined constants like those above rather than run-time values.
     */
    public static final int bl_ok_cancel_bar=0x7f030023;
    public static final int gab_action_spinner_dropdown_item=0x7f030027;
    public static final int gab_action_spinner_item=0x7f030028;
    public static final int gab_horz_progress_dlg=0x7f030029;
    public static final int gab_ok_cancel_bar=0x7f03002a;
    public static final int gab_preference_widget_switch=0x7f03002b;
    public static final int gab_select_dir_create_folder_dlg=0x7f03002c;
    public static final int gab_select_dir_wnd=0x7f03002d;
    public static final int gab_spin_progress_dlg=0x7f03002e;
    public static final int gab_toolbar=0x7f03002f;
    public static final int gab_toolbar_transparent=0x7f030030;

    static {
        // These three are the only fields here that are not constant expressions, so they cannot
        // be used as case labels and are read from this class each time.
        apdw_appdrawer_wnd=0x7f03001d;
        apdw_menu_category_item=0x7f03001e;
        apdw_menu_item=0x7f03001f;
    }
}
