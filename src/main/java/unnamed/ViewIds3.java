/*
 * Holds 267 named int constants spread over 2131623936 through 2131624202, with each number in
 * that span used by exactly one field. Unlike MenuIds and AppLayoutIds, the fields are listed by
 * name while the values follow another order, so neighbours in the source are often far apart in
 * value, and related fields are easier to find by value than by position. Each is a static final
 * int set to a literal, so Java copies the value into reading code at compile time, and a change
 * here reaches callers only when they are rebuilt.
 */
package unnamed;

/**
 * Final with only static members, so there is nothing to subclass and nothing for an instance to
 * hold.
 */
public final class ViewIds3 {
    /**
     * action0 is 2131624100, yet the next field, action_bar, is 2131624011, which is 89 lower;
     * this is the first of many places where declaration order and value order differ.
     */
    public static final int action0 = 2131624100;
    public static final int action_bar = 2131624011;
    /**
     * Lowest value in the class. The 64 values 2131623936 to 2131623999 come first; the other 203
     * run from 2131624000 to 2131624202.
     */
    public static final int action_bar_activity_content = 2131623936;
    public static final int action_bar_container = 2131624010;
    public static final int action_bar_root = 2131624006;
    public static final int action_bar_spinner = 2131623937;
    public static final int action_bar_subtitle = 2131623983;
    public static final int action_bar_title = 2131623982;
    public static final int action_context_bar = 2131624012;
    public static final int action_divider = 2131624104;
    public static final int action_menu_divider = 2131623938;
    public static final int action_menu_presenter = 2131623939;
    public static final int action_mode_bar = 2131624008;
    public static final int action_mode_bar_stub = 2131624007;
    public static final int action_mode_close_button = 2131623984;
    public static final int activity_chooser_view_content = 2131623985;
    /**
     * ad_container, my_ad_view and ad_container_top take 2131624027, 2131624028 and 2131624029, an
     * order that differs from their listing here.
     */
    public static final int ad_container = 2131624027;
    public static final int ad_container_top = 2131624029;
    /**
     * adjust_height and adjust_width take 2131623966 and 2131623967, so they sit next to each
     * other in both name order and value order.
     */
    public static final int adjust_height = 2131623966;
    public static final int adjust_width = 2131623967;
    public static final int alertTitle = 2131623995;
    public static final int all_apps = 2131624097;
    /**
     * always, collapseActionView, ifRoom, never and withText hold the consecutive values
     * 2131623968 to 2131623972.
     */
    public static final int always = 2131623968;
    public static final int apdw_drawer_top = 2131624030;
    public static final int apdw_left_drawer = 2131624032;
    public static final int apdw_menu_container = 2131624033;
    /**
     * The three apdw_menurow fields run title 2131624034, indicator 2131624035, icon 2131624036,
     * the reverse of their listing here.
     */
    public static final int apdw_menurowicon = 2131624036;
    public static final int apdw_menurowindicator = 2131624035;
    public static final int apdw_menurowtitle = 2131624034;
    public static final int app_grid = 2131624093;
    public static final int app_install_time = 2131624052;
    public static final int app_size_titles = 2131624042;
    public static final int app_sizes = 2131624047;
    public static final int avail = 2131624137;
    public static final int back_button = 2131624114;
    /**
     * beginning, end and middle take 2131623963 to 2131623965 in that order.
     */
    public static final int beginning = 2131623963;
    public static final int body = 2131624074;
    /**
     * btnConfirm is 2131624058 and btnCancel is 2131624059, so Confirm comes first by value even
     * though Cancel is listed first.
     */
    public static final int btnCancel = 2131624059;
    public static final int btnConfirm = 2131624058;
    public static final int btnNavUp = 2131624069;
    /**
     * btns_panel, okay and cancel take 2131624161 to 2131624163, just below the span of the menu_
     * fields.
     */
    public static final int btns_panel = 2131624161;
    public static final int buttonPanel = 2131624001;
    public static final int button_bar = 2131624113;
    public static final int buy = 2131624088;
    public static final int cache = 2131624136;
    public static final int cache_size = 2131624048;
    /**
     * The used_size, cache_size and free_size line groups each take four values in the order
     * color, w_title, w_text, w; for cache that is 2131624153 to 2131624156, between used at
     * 2131624149 and free at 2131624157.
     */
    public static final int cache_size_line_color = 2131624153;
    public static final int cache_size_line_w = 2131624156;
    public static final int cache_size_line_w_text = 2131624155;
    public static final int cache_size_line_w_title = 2131624154;
    public static final int cache_size_title = 2131624043;
    public static final int cancel = 2131624163;
    public static final int cancel_action = 2131624101;
    public static final int checkbox = 2131624003;
    public static final int chronometer = 2131624107;
    public static final int close = 2131624089;
    public static final int code_size = 2131624050;
    public static final int code_size_title = 2131624045;
    public static final int collapseActionView = 2131623969;
    public static final int container = 2131624112;
    public static final int contentPanel = 2131623996;
    public static final int content_frame = 2131624031;
    /**
     * The five cpv_ fields hold the consecutive values 2131623940 to 2131623944.
     */
    public static final int cpv_color_panel_new = 2131623940;
    public static final int cpv_color_panel_old = 2131623941;
    public static final int cpv_color_picker_view = 2131623942;
    public static final int cpv_dialog_color_picker_extra_layout_landscape = 2131623943;
    public static final int cpv_preference_preview_color_panel = 2131623944;
    public static final int custom = 2131624000;
    public static final int customPanel = 2131623999;
    public static final int data_size = 2131624049;
    public static final int data_size_title = 2131624044;
    public static final int date = 2131624135;
    public static final int debug = 2131624087;
    public static final int decor_content_parent = 2131624009;
    public static final int default_activity_button = 2131623988;
    public static final int desc = 2131624091;
    public static final int desc1 = 2131624083;
    public static final int desc2 = 2131624084;
    public static final int desc_web = 2131624086;
    public static final int desc_web_container = 2131624085;
    public static final int dialog = 2131623973;
    public static final int directoryInfo = 2131624068;
    public static final int directoryList = 2131624072;
    /**
     * disableHome, homeAsUp, none, showCustom, showHome, showTitle and useLogo occupy the
     * consecutive values 2131623956 to 2131623962.
     */
    public static final int disableHome = 2131623956;
    public static final int divider = 2131624071;
    public static final int dropdown = 2131623974;
    public static final int edit_query = 2131624013;
    public static final int empty = 2131624081;
    public static final int end = 2131623964;
    public static final int end_padder = 2131624110;
    public static final int expand_activities_button = 2131623986;
    public static final int expanded_menu = 2131624002;
    /**
     * The internal, external and external2 fields are grouped by kind. The path and circle fields,
     * plus external2_circle_panel, sit at 2131624118 to 2131624124. Cache sizes follow at
     * 2131624125 to 2131624127, used sizes at 2131624128 to 2131624130 and free sizes at
     * 2131624131 to 2131624133, each triple in internal, external, external2 order.
     */
    public static final int external2_cache_size = 2131624127;
    public static final int external2_circle = 2131624124;
    public static final int external2_circle_panel = 2131624122;
    public static final int external2_free_size = 2131624133;
    public static final int external2_path = 2131624123;
    public static final int external2_used_size = 2131624130;
    public static final int external_cache_size = 2131624126;
    public static final int external_circle = 2131624121;
    public static final int external_free_size = 2131624132;
    public static final int external_path = 2131624120;
    public static final int external_used_size = 2131624129;
    public static final int folder_name = 2131624067;
    public static final int footer = 2131624073;
    public static final int free_size_line_color = 2131624157;
    public static final int free_size_line_w = 2131624160;
    public static final int free_size_line_w_text = 2131624159;
    public static final int free_size_line_w_title = 2131624158;
    public static final int home = 2131623945;
    public static final int homeAsUp = 2131623957;
    public static final int icon = 2131623990;
    public static final int ifRoom = 2131623970;
    public static final int ignore = 2131624039;
    public static final int image = 2131623987;
    public static final int info = 2131624057;
    public static final int inner_bg_color = 2131624147;
    public static final int inner_text_color = 2131624148;
    public static final int inner_text_type = 2131624146;
    public static final int inner_text_type_title = 2131624145;
    public static final int inner_top_text = 2131624144;
    public static final int inner_top_text_title = 2131624143;
    public static final int installed = 2131624055;
    public static final int internal_cache_size = 2131624125;
    public static final int internal_circle = 2131624119;
    public static final int internal_free_size = 2131624131;
    public static final int internal_path = 2131624118;
    public static final int internal_used_size = 2131624128;
    public static final int layout1 = 2131624060;
    public static final int left_content = 2131624041;
    /**
     * line1 and line3 are 2131624105 and 2131624109; time, chronometer and text2 fill the values
     * between them.
     */
    public static final int line1 = 2131624105;
    public static final int line3 = 2131624109;
    public static final int list = 2131624080;
    /**
     * listMode, normal and tabMode hold 2131623953 to 2131623955.
     */
    public static final int listMode = 2131623953;
    public static final int list_item = 2131623989;
    public static final int media_actions = 2131624103;
    public static final int mem_info = 2131624096;
    public static final int mem_info_container = 2131624095;
    /**
     * The menu_ fields fill 2131624164 to 2131624202, and menu_about, at 2131624202, holds the
     * highest value in the class.
     */
    public static final int menu_about = 2131624202;
    public static final int menu_app_info = 2131624164;
    public static final int menu_app_manager = 2131624196;
    public static final int menu_app_to_sd = 2131624197;
    public static final int menu_clear_cache = 2131624194;
    public static final int menu_del = 2131624189;
    public static final int menu_details = 2131624172;
    public static final int menu_email = 2131624187;
    public static final int menu_freeze_app = 2131624199;
    public static final int menu_func_guide = 2131624183;
    public static final int menu_help = 2131624184;
    public static final int menu_hide_app = 2131624198;
    public static final int menu_ignore = 2131624174;
    public static final int menu_import = 2131624200;
    public static final int menu_install = 2131624190;
    public static final int menu_market = 2131624173;
    public static final int menu_more_apps = 2131624178;
    public static final int menu_move_all = 2131624195;
    public static final int menu_move_app = 2131624170;
    public static final int menu_no_app2sd = 2131624175;
    public static final int menu_open = 2131624171;
    public static final int menu_purchase = 2131624186;
    public static final int menu_purchase_log = 2131624192;
    public static final int menu_refresh = 2131624181;
    public static final int menu_rename = 2131624188;
    public static final int menu_restore_transactions = 2131624193;
    public static final int menu_screenshot = 2131624182;
    public static final int menu_search = 2131624179;
    public static final int menu_select_all = 2131624168;
    public static final int menu_select_apps = 2131624180;
    public static final int menu_settings = 2131624201;
    public static final int menu_share = 2131624167;
    public static final int menu_sort = 2131624177;
    public static final int menu_sort_by_size = 2131624191;
    public static final int menu_uninstall = 2131624165;
    public static final int menu_unselect_all = 2131624169;
    public static final int menu_view_lic = 2131624185;
    public static final int menu_view_on_play = 2131624166;
    public static final int message = 2131624075;
    public static final int middle = 2131623965;
    public static final int more = 2131624090;
    public static final int msg = 2131624062;
    public static final int multiply = 2131623976;
    public static final int my_ad_view = 2131624028;
    public static final int name = 2131624056;
    public static final int never = 2131623971;
    /**
     * new_folder_item, at 2131624176, is the only name without the menu_ prefix inside the menu_
     * span, between menu_no_app2sd at 2131624175 and menu_sort at 2131624177.
     */
    public static final int new_folder_item = 2131624176;
    public static final int next_button = 2131624116;
    public static final int no_app2sd = 2131624040;
    public static final int none = 2131623958;
    public static final int normal = 2131623954;
    public static final int num_of_apps = 2131623981;
    public static final int okay = 2131624162;
    public static final int pager = 2131624099;
    public static final int pager_title = 2131624098;
    public static final int panel = 2131624077;
    public static final int parentPanel = 2131623992;
    public static final int path = 2131624079;
    public static final int preview = 2131624117;
    public static final int progress = 2131624063;
    public static final int progress_circular = 2131623946;
    public static final int progress_horizontal = 2131623947;
    public static final int progress_number = 2131624065;
    public static final int progress_percent = 2131624064;
    public static final int radio = 2131624005;
    public static final int right = 2131624053;
    public static final int screen = 2131623977;
    public static final int scrollView = 2131623997;
    /**
     * The search_ fields, with edit_query and submit_area among them, fill 2131624013 to
     * 2131624024; search_bar, not search_badge, is the lowest search_ value, at 2131624014.
     */
    public static final int search_badge = 2131624015;
    public static final int search_bar = 2131624014;
    public static final int search_button = 2131624016;
    public static final int search_close_btn = 2131624021;
    public static final int search_edit_frame = 2131624017;
    public static final int search_go_btn = 2131624023;
    public static final int search_mag_icon = 2131624018;
    public static final int search_plate = 2131624019;
    public static final int search_src_text = 2131624020;
    public static final int search_voice_btn = 2131624024;
    public static final int select_all = 2131624082;
    public static final int select_dialog_listview = 2131624025;
    public static final int selected = 2131624054;
    public static final int shader = 2131624138;
    public static final int shortcut = 2131624004;
    public static final int showCustom = 2131623959;
    public static final int showHome = 2131623960;
    public static final int showTitle = 2131623961;
    /**
     * AppLayoutIds also declares showcase_button, at 2130903115; the names match but the values
     * differ. Here showcase_button, showcase_sub_text and showcase_title_text run from 2131623948
     * to 2131623950.
     */
    public static final int showcase_button = 2131623948;
    public static final int showcase_sub_text = 2131623949;
    public static final int showcase_title_text = 2131623950;
    public static final int size = 2131624038;
    public static final int skip_button = 2131624115;
    public static final int split_action_bar = 2131623951;
    /**
     * src_atop, src_in and src_over hold 2131623978 to 2131623980, with multiply and screen just
     * below at 2131623976 and 2131623977.
     */
    public static final int src_atop = 2131623978;
    public static final int src_in = 2131623979;
    public static final int src_over = 2131623980;
    public static final int status = 2131624094;
    public static final int status_bar_latest_event_content = 2131624102;
    public static final int storage_panel = 2131624061;
    public static final int storage_type = 2131624142;
    public static final int storage_type_title = 2131624141;
    public static final int submit_area = 2131624022;
    public static final int swipe_container = 2131624092;
    public static final int switchWidget = 2131624066;
    public static final int sys_not_clear_ext_cache = 2131624134;
    public static final int tabMode = 2131623955;
    public static final int tap_action_title = 2131624139;
    public static final int tap_action_type = 2131624140;
    public static final int text = 2131624078;
    public static final int text2 = 2131624108;
    public static final int textSpacerNoButtons = 2131623998;
    public static final int time = 2131624106;
    /**
     * title is 2131623991 and title_template is 2131623994, with parentPanel and topPanel between
     * them at 2131623992 and 2131623993.
     */
    public static final int title = 2131623991;
    public static final int title_template = 2131623994;
    public static final int toggle = 2131624111;
    public static final int toolbar_top = 2131624076;
    public static final int top = 2131624037;
    public static final int topPanel = 2131623993;
    public static final int total_size = 2131624051;
    public static final int total_size_title = 2131624046;
    public static final int txtvSelectedFolder = 2131624070;
    public static final int up = 2131623952;
    public static final int useLogo = 2131623962;
    public static final int used_size_line_color = 2131624149;
    public static final int used_size_line_w = 2131624152;
    public static final int used_size_line_w_text = 2131624151;
    public static final int used_size_line_w_title = 2131624150;
    public static final int web_view = 2131624026;
    public static final int withText = 2131623972;
    /**
     * wrap_content, listed last, holds 2131623975, one above dropdown at 2131623974; the last
     * position in the source says nothing about the size of the value.
     */
    public static final int wrap_content = 2131623975;
}
