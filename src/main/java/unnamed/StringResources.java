/*
 * Maps each string name to a fixed int id, so other code can pass around a short numeric key
 * instead of the text and look the text up where it is shown. The class holds only static final
 * int fields with constant initializers. There are no methods, no mutable state and no call order
 * to respect. Every value shares the upper half 0x7f07, so fields differ only in their low 16
 * bits, which run from 0x0001 to 0x0157. Fields are listed in name order, and that order does not
 * follow the numbers.
 */
package unnamed;

/**
 * Each field is a static final int with a constant initializer, so Java inlines its value into
 * every class that reads it at compile time. Editing a number here changes nothing for already
 * compiled callers until they are rebuilt as well. The same rule lets these names serve as case
 * labels in a switch, where a non-constant field would be rejected. No two fields hold the same
 * number, so an id maps back to exactly one name.
 */
public final class StringResources {
    
    /**
     * This is the smallest value in the class. 0x7f070000 is 2131165184, so 0x7f070001 is
     * 2131165185. Because the top byte 0x7f is below 0x80, this value and every other one here
     * stays a positive int.
     */
    public static final int abc_action_bar_home_description = 0x7f070001;
    /**
     * Name order and number order part ways here. This field sits between entries worth 0x7f070001
     * and 0x7f070002 but holds 0x7f07013d. So don't assume a neighbouring name has a neighbouring
     * value, or step between strings by adding to an id.
     */
    public static final int abc_action_bar_home_description_format = 0x7f07013d;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f07013e;
    /**
     * The abc_ names take two separate ranges. Thirteen of them run without a break from
     * 0x7f070001 to 0x7f07000d in name order. The other four, both format entries, the search hint
     * and the toolbar collapse entry, hold 0x7f07013d to 0x7f070140.
     */
    public static final int abc_action_bar_up_description = 0x7f070002;
    public static final int abc_action_menu_overflow_description = 0x7f070003;
    public static final int abc_action_mode_done = 0x7f070004;
    public static final int abc_activity_chooser_view_see_all = 0x7f070005;
    public static final int abc_activitychooserview_choose_application = 0x7f070006;
    /**
     * The gap in numbers is large. 0x7f07013f minus the value of the name just above it,
     * 0x7f070006, is 0x139, or 313. A list sorted by value would place this name far from where it
     * appears here.
     */
    public static final int abc_search_hint = 0x7f07013f;
    public static final int abc_searchview_description_clear = 0x7f070007;
    public static final int abc_searchview_description_query = 0x7f070008;
    public static final int abc_searchview_description_search = 0x7f070009;
    public static final int abc_searchview_description_submit = 0x7f07000a;
    public static final int abc_searchview_description_voice = 0x7f07000b;
    public static final int abc_shareactionprovider_share_with = 0x7f07000c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f07000d;
    public static final int abc_toolbar_collapse_description = 0x7f070140;
    /**
     * This is the first of fifteen names whose values lie above 0x7f070140. The others are
     * back_button_label, the create_calendar pair, decline, iab_key, next_button_label, the two
     * _ha screenshot entries, the scv_clear_cache pair, skip_button_label,
     * status_bar_notification_info_overflow and the store_picture pair. Together they fill
     * 0x7f070141 and 0x7f07014a through 0x7f070157.
     */
    public static final int accept = 0x7f070141;
    /**
     * This opens the longest run. Starting at 0x7f07002d here, then agree at 0x7f07002e and
     * app_location_changed at 0x7f07002f, values rise by exactly one in name order. The run passes
     * over names that hold numbers in the other ranges and ends at zero_app_cache, 0x7f07013b.
     */
    public static final int ad_default = 0x7f07002d;
    public static final int agree = 0x7f07002e;
    public static final int app_location_changed = 0x7f07002f;
    public static final int app_manager = 0x7f070030;
    public static final int app_to_sd = 0x7f070031;
    public static final int apps = 0x7f070032;
    public static final int bab_create_folder_error = 0x7f070033;
    public static final int bab_create_folder_error_already_exists = 0x7f070034;
    public static final int bab_create_folder_error_no_write_access = 0x7f070035;
    public static final int bab_create_folder_label = 0x7f070036;
    public static final int bab_create_folder_name = 0x7f070037;
    public static final int bab_folder = 0x7f070038;
    public static final int bab_select_folder = 0x7f070039;
    public static final int back = 0x7f07003a;
    /**
     * In name order this sits between back (0x7f07003a) and bl_about (0x7f07003b) but holds
     * 0x7f07014a. The run from ad_default therefore continues unbroken across it: 0x3a is followed
     * directly by 0x3b.
     */
    public static final int back_button_label = 0x7f07014a;
    public static final int bl_about = 0x7f07003b;
    public static final int bl_agree = 0x7f07003c;
    public static final int bl_apply = 0x7f07003d;
    public static final int bl_close = 0x7f07003e;
    public static final int bl_disagree = 0x7f07003f;
    public static final int bl_error = 0x7f070040;
    public static final int bl_func_guide = 0x7f070041;
    public static final int bl_help = 0x7f070042;
    public static final int bl_loading = 0x7f070043;
    public static final int bl_menu_delete = 0x7f070044;
    public static final int bl_menu_email = 0x7f070045;
    public static final int bl_menu_open = 0x7f070046;
    public static final int bl_menu_refresh = 0x7f070047;
    public static final int bl_menu_settings = 0x7f070048;
    public static final int bl_menu_share = 0x7f070049;
    public static final int bl_menu_sort = 0x7f07004a;
    public static final int bl_no = 0x7f07004b;
    public static final int bl_no_app_found = 0x7f07004c;
    public static final int bl_no_email_app = 0x7f07004d;
    public static final int bl_no_sms_app = 0x7f07004e;
    public static final int bl_noty_nv_desc = 0x7f07004f;
    public static final int bl_noty_nv_title = 0x7f070050;
    public static final int bl_others = 0x7f070051;
    public static final int bl_pref_app_log_desc = 0x7f070052;
    public static final int bl_pref_app_log_title = 0x7f070053;
    public static final int bl_pref_more_apps_title = 0x7f070054;
    public static final int bl_pref_no_app_log = 0x7f070055;
    public static final int bl_pref_sel_language_default = 0x7f070056;
    public static final int bl_pref_sel_language_title = 0x7f070057;
    public static final int bl_pref_share_app_title = 0x7f070058;
    public static final int bl_scv_side_menu_desc = 0x7f070059;
    public static final int bl_scv_side_menu_title = 0x7f07005a;
    public static final int bl_theme = 0x7f07005b;
    public static final int bl_wait = 0x7f07005c;
    public static final int bl_waiting = 0x7f07005d;
    public static final int bl_yes = 0x7f07005e;
    public static final int build_app_title = 0x7f07005f;
    public static final int buy = 0x7f070060;
    public static final int cache_size = 0x7f070061;
    /**
     * Names that share a prefix still get separate keys. cache_size is 0x7f070061 and this entry
     * is 0x7f070062, so passing one where the other is expected silently shows the wrong text
     * rather than failing.
     */
    public static final int cache_size_short = 0x7f070062;
    public static final int calc_pkg_size_title = 0x7f070063;
    public static final int cancel_move = 0x7f070064;
    public static final int clean_cache_confirm = 0x7f070065;
    public static final int close = 0x7f070066;
    public static final int code_size_short = 0x7f070067;
    public static final int color = 0x7f070068;
    /**
     * This starts a block of 31 common_ names whose values run without a break from 0x7f07000e to
     * 0x7f07002c. The block fills exactly the space between the low abc_ run ending at 0x7f07000d
     * and ad_default at 0x7f07002d. As a check, 0x2c minus 0x0e plus 1 is 31, which matches the
     * number of names in the block.
     */
    public static final int common_android_wear_notification_needs_update_text = 0x7f07000e;
    public static final int common_android_wear_update_text = 0x7f07000f;
    public static final int common_android_wear_update_title = 0x7f070010;
    public static final int common_google_play_services_enable_button = 0x7f070011;
    public static final int common_google_play_services_enable_text = 0x7f070012;
    public static final int common_google_play_services_enable_title = 0x7f070013;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070014;
    public static final int common_google_play_services_install_button = 0x7f070015;
    public static final int common_google_play_services_install_text_phone = 0x7f070016;
    public static final int common_google_play_services_install_text_tablet = 0x7f070017;
    public static final int common_google_play_services_install_title = 0x7f070018;
    public static final int common_google_play_services_invalid_account_text = 0x7f070019;
    public static final int common_google_play_services_invalid_account_title = 0x7f07001a;
    public static final int common_google_play_services_needs_enabling_title = 0x7f07001b;
    public static final int common_google_play_services_network_error_text = 0x7f07001c;
    public static final int common_google_play_services_network_error_title = 0x7f07001d;
    public static final int common_google_play_services_notification_needs_installation_title = 0x7f07001e;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f07001f;
    public static final int common_google_play_services_notification_ticker = 0x7f070020;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f070021;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f070022;
    public static final int common_google_play_services_unknown_issue = 0x7f070023;
    public static final int common_google_play_services_unsupported_text = 0x7f070024;
    public static final int common_google_play_services_unsupported_title = 0x7f070025;
    public static final int common_google_play_services_update_button = 0x7f070026;
    public static final int common_google_play_services_update_text = 0x7f070027;
    public static final int common_google_play_services_update_title = 0x7f070028;
    public static final int common_open_on_phone = 0x7f070029;
    public static final int common_signin_button_text = 0x7f07002a;
    public static final int common_signin_button_text_long = 0x7f07002b;
    /**
     * This closes the common_ block at 0x7f07002c. The next field in name order,
     * create_calendar_message, jumps to 0x7f07014b, so the block's end is not where the numbering
     * of the following names resumes.
     */
    public static final int commono_google_play_services_api_unavailable_text = 0x7f07002c;
    /**
     * This entry is paired with create_calendar_title at the next value, 0x7f07014c. Both lie in
     * the range above 0x7f070140, so neither breaks the ad_default run, where color (0x7f070068)
     * is followed directly by data_size_short (0x7f070069).
     */
    public static final int create_calendar_message = 0x7f07014b;
    public static final int create_calendar_title = 0x7f07014c;
    public static final int data_size_short = 0x7f070069;
    public static final int decline = 0x7f07014d;
    public static final int del_confirm = 0x7f07006a;
    public static final int del_failed = 0x7f07006b;
    public static final int disagree = 0x7f07006c;
    public static final int dlg_move_app_confirm = 0x7f07006d;
    public static final int dlg_purchase_msg = 0x7f07006e;
    public static final int dlg_purchase_title = 0x7f07006f;
    public static final int dnd_app_info = 0x7f070070;
    public static final int dnd_more_options = 0x7f070071;
    public static final int dnd_uninstall = 0x7f070072;
    public static final int emulated = 0x7f070073;
    public static final int err_title = 0x7f070074;
    public static final int external_storage = 0x7f070075;
    public static final int free_app_cache = 0x7f070076;
    public static final int free_app_cache_done = 0x7f070077;
    public static final int free_app_cache_not_support = 0x7f070078;
    public static final int free_app_cache_running = 0x7f070079;
    public static final int free_app_cache_title = 0x7f07007a;
    public static final int free_size = 0x7f07007b;
    public static final int freeze_app = 0x7f07007c;
    public static final int freeze_app_dlg_msg = 0x7f07007d;
    public static final int freeze_app_toast_msg = 0x7f07007e;
    public static final int hide_app = 0x7f07007f;
    public static final int hide_app_dlg_msg = 0x7f070080;
    public static final int hide_app_toast_msg = 0x7f070081;
    /**
     * The field holds only the id 0x7f07014e, not any text. The string itself is whatever the id
     * resolves to where it is looked up. Its name neighbours hide_app_toast_msg (0x7f070081) and
     * inner (0x7f070082) stay consecutive around it.
     */
    public static final int iab_key = 0x7f07014e;
    public static final int inner = 0x7f070082;
    public static final int internal = 0x7f070083;
    public static final int io_failed_to_read = 0x7f070084;
    public static final int io_failed_to_write = 0x7f070085;
    public static final int io_install_app_desc = 0x7f070086;
    public static final int io_install_apps = 0x7f070087;
    public static final int io_installed = 0x7f070088;
    public static final int io_no_exported_dirs = 0x7f070089;
    public static final int io_ok_to_export = 0x7f07008a;
    public static final int io_ok_to_import = 0x7f07008b;
    public static final int last_update = 0x7f07008c;
    public static final int lc_app_error = 0x7f07008d;
    public static final int lc_checking = 0x7f07008e;
    public static final int lc_no_emulator = 0x7f07008f;
    public static final int lc_no_license_desc = 0x7f070090;
    public static final int lc_no_license_title = 0x7f070091;
    public static final int lc_period = 0x7f070092;
    public static final int lic_btn_buy = 0x7f070093;
    public static final int lic_btn_learn_more = 0x7f070094;
    public static final int lic_btn_next = 0x7f070095;
    public static final int lic_failed_to_connect = 0x7f070096;
    /**
     * This is the only value at 0x7f07013c. It sits one past zero_app_cache (0x7f07013b) and one
     * below the high abc_ entries that start at 0x7f07013d. Its name neighbours
     * lic_failed_to_connect (0x7f070096) and lic_log_title (0x7f070097) remain consecutive.
     */
    public static final int lic_iab_availability_url = 0x7f07013c;
    public static final int lic_log_title = 0x7f070097;
    public static final int lic_menu_license = 0x7f070098;
    public static final int lic_menu_log = 0x7f070099;
    public static final int lic_menu_restore_transactions = 0x7f07009a;
    public static final int lic_no_iab = 0x7f07009b;
    public static final int lic_no_iab_toast = 0x7f07009c;
    public static final int lic_no_log = 0x7f07009d;
    public static final int lic_purchased_order_info = 0x7f07009e;
    public static final int lic_purchased_orders = 0x7f07009f;
    public static final int lic_restore_trans = 0x7f0700a0;
    public static final int lic_trans_restored_error = 0x7f0700a1;
    public static final int lic_trans_restored_ok = 0x7f0700a2;
    public static final int lr_icon = 0x7f0700a3;
    public static final int mem_info = 0x7f0700a4;
    public static final int menu_about = 0x7f0700a5;
    public static final int menu_clear_cache = 0x7f0700a6;
    public static final int menu_del = 0x7f0700a7;
    public static final int menu_details = 0x7f0700a8;
    public static final int menu_ignore_add = 0x7f0700a9;
    public static final int menu_ignore_remove = 0x7f0700aa;
    public static final int menu_install = 0x7f0700ab;
    public static final int menu_market = 0x7f0700ac;
    public static final int menu_move_all = 0x7f0700ad;
    public static final int menu_open = 0x7f0700ae;
    public static final int menu_purchase = 0x7f0700af;
    public static final int menu_refresh = 0x7f0700b0;
    public static final int menu_rename = 0x7f0700b1;
    public static final int menu_select_all = 0x7f0700b2;
    public static final int menu_select_apps = 0x7f0700b3;
    public static final int menu_settings = 0x7f0700b4;
    public static final int menu_sort_by = 0x7f0700b5;
    public static final int menu_unselect_all = 0x7f0700b6;
    public static final int menu_view = 0x7f0700b7;
    public static final int move_all_no_sel = 0x7f0700b8;
    public static final int move_all_title = 0x7f0700b9;
    public static final int move_app = 0x7f0700ba;
    public static final int move_to_sd_toast = 0x7f0700bb;
    /**
     * This holds 0x7f07014f, in the high range. Around it the run goes straight from
     * move_to_sd_toast at 0x7f0700bb to no_apps at 0x7f0700bc.
     */
    public static final int next_button_label = 0x7f07014f;
    public static final int no_apps = 0x7f0700bc;
    public static final int no_apps_selected = 0x7f0700bd;
    public static final int no_detail_activity = 0x7f0700be;
    public static final int no_email_client = 0x7f0700bf;
    public static final int no_freezable_apps = 0x7f0700c0;
    public static final int no_frozen_apps = 0x7f0700c1;
    public static final int no_hidden_apps = 0x7f0700c2;
    public static final int no_hideable_apps = 0x7f0700c3;
    public static final int no_installed_apps = 0x7f0700c4;
    public static final int no_launchable_activity = 0x7f0700c5;
    public static final int no_market_app_msg = 0x7f0700c6;
    public static final int no_market_app_title = 0x7f0700c7;
    public static final int no_sms_client = 0x7f0700c8;
    public static final int not_available = 0x7f0700c9;
    public static final int noty_nv_desc = 0x7f0700ca;
    public static final int noty_nv_title = 0x7f0700cb;
    public static final int okay_to_move = 0x7f0700cc;
    public static final int pkg_changed = 0x7f0700cd;
    public static final int pref_clear_cache_notification_desc = 0x7f0700ce;
    public static final int pref_clear_cache_notification_title = 0x7f0700cf;
    public static final int pref_count_external_size_desc = 0x7f0700d0;
    public static final int pref_count_external_size_title = 0x7f0700d1;
    public static final int pref_default_top_wnd_title = 0x7f0700d2;
    public static final int pref_export_desc = 0x7f0700d3;
    public static final int pref_export_title = 0x7f0700d4;
    public static final int pref_hide_ignore_list_desc = 0x7f0700d5;
    public static final int pref_hide_ignore_list_title = 0x7f0700d6;
    public static final int pref_hide_no_sd_apps_desc = 0x7f0700d7;
    public static final int pref_hide_no_sd_apps_title = 0x7f0700d8;
    public static final int pref_ignore_lock_apps_desc = 0x7f0700d9;
    public static final int pref_ignore_lock_apps_title = 0x7f0700da;
    public static final int pref_ignore_tiny_cache_desc = 0x7f0700db;
    public static final int pref_ignore_tiny_cache_title = 0x7f0700dc;
    public static final int pref_import_desc = 0x7f0700dd;
    public static final int pref_import_title = 0x7f0700de;
    public static final int pref_io = 0x7f0700df;
    public static final int pref_misc_group_title = 0x7f0700e0;
    public static final int pref_more_apps = 0x7f0700e1;
    public static final int pref_multi_sel_desc = 0x7f0700e2;
    public static final int pref_multi_sel_title = 0x7f0700e3;
    public static final int pref_notification_group_title = 0x7f0700e4;
    public static final int pref_notify_light_desc = 0x7f0700e5;
    public static final int pref_notify_light_title = 0x7f0700e6;
    public static final int pref_notify_ringtone_title = 0x7f0700e7;
    public static final int pref_notify_vibrate_title = 0x7f0700e8;
    public static final int pref_others_group_title = 0x7f0700e9;
    public static final int pref_report_bug = 0x7f0700ea;
    public static final int pref_report_bug_desc = 0x7f0700eb;
    public static final int pref_set_top_wnd_desc = 0x7f0700ec;
    public static final int pref_set_top_wnd_title = 0x7f0700ed;
    public static final int pref_share = 0x7f0700ee;
    public static final int pref_show_exp_for_x_desc = 0x7f0700ef;
    public static final int pref_show_exp_for_x_title = 0x7f0700f0;
    public static final int pref_show_notification_desc = 0x7f0700f1;
    public static final int pref_show_notification_title = 0x7f0700f2;
    public static final int pref_show_size_desc = 0x7f0700f3;
    public static final int pref_show_size_title = 0x7f0700f4;
    public static final int pref_show_sys_apps_desc = 0x7f0700f5;
    public static final int pref_show_sys_apps_title = 0x7f0700f6;
    public static final int pref_swipe_refresh_desc = 0x7f0700f7;
    public static final int pref_swipe_refresh_title = 0x7f0700f8;
    public static final int pref_tip_popup_desc = 0x7f0700f9;
    public static final int pref_tip_popup_title = 0x7f0700fa;
    public static final int readonly = 0x7f0700fb;
    public static final int refresh_wnd = 0x7f0700fc;
    public static final int rename_duplicate = 0x7f0700fd;
    public static final int rename_failed = 0x7f0700fe;
    public static final int retry = 0x7f0700ff;
    public static final int screenshot = 0x7f070100;
    public static final int screenshot_del_error = 0x7f070101;
    public static final int screenshot_no_sd = 0x7f070102;
    public static final int screenshot_no_sd_title = 0x7f070103;
    public static final int screenshot_save_to_sd = 0x7f070104;
    public static final int screenshot_share_content = 0x7f070105;
    /**
     * The _ha variants take 0x7f070150 and 0x7f070151, one apart like their base names
     * screenshot_share_content (0x7f070105) and screenshot_share_subject (0x7f070106). The two
     * pairs are 0x4b, or 75, apart, so a variant's id cannot be worked out from its base id by a
     * fixed offset.
     */
    public static final int screenshot_share_content_ha = 0x7f070150;
    public static final int screenshot_share_subject = 0x7f070106;
    public static final int screenshot_share_subject_ha = 0x7f070151;
    /**
     * The two scv_ pairs are far apart in number. scv_clear_cache_desc and scv_clear_cache_title
     * hold 0x7f070152 and 0x7f070153, while scv_view_type_desc and scv_view_type_title, listed
     * right after them, hold 0x7f070107 and 0x7f070108. The shared prefix says nothing about where
     * an id lies.
     */
    public static final int scv_clear_cache_desc = 0x7f070152;
    public static final int scv_clear_cache_title = 0x7f070153;
    public static final int scv_view_type_desc = 0x7f070107;
    public static final int scv_view_type_title = 0x7f070108;
    public static final int sd_emulated = 0x7f070109;
    public static final int share_app_content = 0x7f07010a;
    public static final int share_app_subject = 0x7f07010b;
    public static final int share_apps_content = 0x7f07010c;
    public static final int share_apps_subject = 0x7f07010d;
    public static final int share_by_email = 0x7f07010e;
    public static final int share_by_sms = 0x7f07010f;
    public static final int share_email_content = 0x7f070110;
    public static final int share_email_subject = 0x7f070111;
    public static final int share_opt_title = 0x7f070112;
    public static final int share_sms_content = 0x7f070113;
    public static final int show = 0x7f070114;
    public static final int show_options = 0x7f070115;
    /**
     * This holds 0x7f070154, in the high range. Around it the run moves straight from show_options
     * (0x7f070115) to sort_by_size (0x7f070116).
     */
    public static final int skip_button_label = 0x7f070154;
    public static final int sort_by_size = 0x7f070116;
    public static final int stat_desc = 0x7f070117;
    public static final int stat_title = 0x7f070118;
    /**
     * This holds 0x7f070155. Around it, stat_title (0x7f070118) is followed directly by storage
     * (0x7f070119).
     */
    public static final int status_bar_notification_info_overflow = 0x7f070155;
    public static final int storage = 0x7f070119;
    /**
     * This pair holds the two largest values, 0x7f070156 and 0x7f070157. 0x7f070157 is 2131165184
     * plus 343, which is 2131165527, still well inside the positive int range.
     */
    public static final int store_picture_message = 0x7f070156;
    public static final int store_picture_title = 0x7f070157;
    public static final int sys_not_clear_ext_cache = 0x7f07011a;
    /**
     * Each tab_ name and its _desc partner take adjacent values. For example, tab_freezable is
     * 0x7f07011b and tab_freezable_desc is 0x7f07011c. This happens because the run climbs in name
     * order and each _desc name sorts right after its base.
     */
    public static final int tab_freezable = 0x7f07011b;
    public static final int tab_freezable_desc = 0x7f07011c;
    public static final int tab_frozen = 0x7f07011d;
    public static final int tab_frozen_desc = 0x7f07011e;
    public static final int tab_hidden = 0x7f07011f;
    public static final int tab_hidden_desc = 0x7f070120;
    public static final int tab_hideable = 0x7f070121;
    public static final int tab_hideable_desc = 0x7f070122;
    public static final int tab_nomove = 0x7f070123;
    public static final int tab_nomove_desc = 0x7f070124;
    public static final int tab_options = 0x7f070125;
    public static final int tab_phone = 0x7f070126;
    public static final int tab_phone_desc = 0x7f070127;
    public static final int tab_sd = 0x7f070128;
    public static final int tab_sd_desc = 0x7f070129;
    public static final int tap_action = 0x7f07012a;
    public static final int text = 0x7f07012b;
    public static final int top_text = 0x7f07012c;
    public static final int top_text_hint = 0x7f07012d;
    public static final int total_size_short = 0x7f07012e;
    public static final int total_title = 0x7f07012f;
    public static final int uninstall_error = 0x7f070130;
    public static final int uninstall_okay = 0x7f070131;
    public static final int uninstalling = 0x7f070132;
    public static final int used_size = 0x7f070133;
    public static final int wait = 0x7f070134;
    public static final int waiting = 0x7f070135;
    public static final int widget_avail_space = 0x7f070136;
    public static final int widget_circle_name = 0x7f070137;
    public static final int widget_desc = 0x7f070138;
    public static final int widget_name = 0x7f070139;
    public static final int width = 0x7f07013a;
    /**
     * This is the last field in name order and the top of the ad_default run at 0x7f07013b. The
     * run spans 0x13b minus 0x2d plus 1, which is 271 values, one for each name that belongs to
     * it.
     */
    public static final int zero_app_cache = 0x7f07013b;
}
