/*
 * Table of int ids for string resources. The shown code passes them where Android expects a string
 * resource id, as in Toast.makeText and AlertDialog.Builder.setTitle. Most fields are constant
 * variables, which javac inlines into every class that reads them, so changing one means
 * recompiling its users. The four create-folder ids used by the dialog code are blank finals
 * assigned in static blocks; they are read from this class at run time after it initializes, and
 * they cannot serve as switch case labels.
 */
package unnamed;

public final class ResourceIds2
{
	public static final int abc_action_bar_home_description = 2131165185;
	
	public static final int abc_action_bar_home_description_format = 2131165501;
	
	public static final int abc_action_bar_home_subtitle_description_format = 2131165502;
	
	public static final int abc_action_bar_up_description = 2131165186;
	
	public static final int abc_action_menu_overflow_description = 2131165187;
	
	public static final int abc_action_mode_done = 2131165188;
	
	public static final int abc_activity_chooser_view_see_all = 2131165189;
	
	public static final int abc_activitychooserview_choose_application = 2131165190;
	
	public static final int abc_search_hint = 2131165503;
	
	public static final int abc_searchview_description_clear = 2131165191;
	
	public static final int abc_searchview_description_query = 2131165192;
	
	public static final int abc_searchview_description_search = 2131165193;
	
	public static final int abc_searchview_description_submit = 2131165194;
	
	public static final int abc_searchview_description_voice = 2131165195;
	
	public static final int abc_shareactionprovider_share_with = 2131165196;
	
	public static final int abc_shareactionprovider_share_with_application = 2131165197;
	
	public static final int abc_toolbar_collapse_description = 2131165504;
	
	public static final int accept = 2131165505;
	
	/**
	 * Generic create-folder failure, toasted when mkdir fails or when the picker has no current
	 * folder. CreateFolderClickListener treats any value above 0 as an error and reserves 0 for
	 * success, so these ids must stay positive.
	 */
	public static final int bab_create_folder_error;
	
	/**
	 * Toasted when an entry with the entered name already exists in the current folder.
	 */
	public static final int bab_create_folder_error_already_exists;
	static
	{
		bab_create_folder_error = 2131165235;
		bab_create_folder_error_already_exists = 2131165236;
	}
	
	/**
	 * Toasted when the picker has a current folder but canWrite reports false for it.
	 */
	public static final int bab_create_folder_error_no_write_access;
	static
	{
		bab_create_folder_error_no_write_access = 2131165237;
	}
	
	public static final int bab_create_folder_label = 2131165238;
	
	/**
	 * Title of the create-folder dialog built in CreateFolderDialogFragment.onCreateDialog.
	 */
	public static final int bab_create_folder_name;
	static
	{
		bab_create_folder_name = 2131165239;
	}
	
	public static final int bab_folder = 2131165240;
	
	public static final int bab_select_folder = 2131165241;
	
	public static final int bl_about = 2131165243;
	
	public static final int bl_agree = 2131165244;
	
	public static final int bl_apply = 2131165245;
	
	public static final int bl_close = 2131165246;
	
	public static final int bl_disagree = 2131165247;
	
	public static final int bl_error = 2131165248;
	
	public static final int bl_func_guide = 2131165249;
	
	public static final int bl_help = 2131165250;
	
	public static final int bl_loading = 2131165251;
	
	public static final int bl_menu_delete = 2131165252;
	
	public static final int bl_menu_email = 2131165253;
	
	public static final int bl_menu_open = 2131165254;
	
	public static final int bl_menu_refresh = 2131165255;
	
	public static final int bl_menu_settings = 2131165256;
	
	public static final int bl_menu_share = 2131165257;
	
	public static final int bl_menu_sort = 2131165258;
	
	public static final int bl_no = 2131165259;
	
	public static final int bl_no_app_found = 2131165260;
	
	public static final int bl_no_email_app = 2131165261;
	
	public static final int bl_no_sms_app = 2131165262;
	
	public static final int bl_noty_nv_desc = 2131165263;
	
	public static final int bl_noty_nv_title = 2131165264;
	
	public static final int bl_others = 2131165265;
	
	public static final int bl_pref_app_log_desc = 2131165266;
	
	public static final int bl_pref_app_log_title = 2131165267;
	
	public static final int bl_pref_more_apps_title = 2131165268;
	
	public static final int bl_pref_no_app_log = 2131165269;
	
	public static final int bl_pref_sel_language_default = 2131165270;
	
	public static final int bl_pref_sel_language_title = 2131165271;
	
	public static final int bl_pref_share_app_title = 2131165272;
	
	public static final int bl_scv_side_menu_desc = 2131165273;
	
	public static final int bl_scv_side_menu_title = 2131165274;
	
	public static final int bl_theme = 2131165275;
	
	public static final int bl_wait = 2131165276;
	
	public static final int bl_waiting = 2131165277;
	
	public static final int bl_yes = 2131165278;
	
	public static final int common_android_wear_notification_needs_update_text = 2131165198;
	
	public static final int common_android_wear_update_text = 2131165199;
	
	public static final int common_android_wear_update_title = 2131165200;
	
	public static final int common_google_play_services_enable_button = 2131165201;
	
	public static final int common_google_play_services_enable_text = 2131165202;
	
	public static final int common_google_play_services_enable_title = 2131165203;
	
	public static final int common_google_play_services_error_notification_requested_by_msg = 2131165204;
	
	public static final int common_google_play_services_install_button = 2131165205;
	
	public static final int common_google_play_services_install_text_phone = 2131165206;
	
	public static final int common_google_play_services_install_text_tablet = 2131165207;
	
	public static final int common_google_play_services_install_title = 2131165208;
	
	public static final int common_google_play_services_invalid_account_text = 2131165209;
	
	public static final int common_google_play_services_invalid_account_title = 2131165210;
	
	public static final int common_google_play_services_needs_enabling_title = 2131165211;
	
	public static final int common_google_play_services_network_error_text = 2131165212;
	
	public static final int common_google_play_services_network_error_title = 2131165213;
	
	public static final int common_google_play_services_notification_needs_installation_title = 2131165214;
	
	public static final int common_google_play_services_notification_needs_update_title = 2131165215;
	
	public static final int common_google_play_services_notification_ticker = 2131165216;
	
	public static final int common_google_play_services_sign_in_failed_text = 2131165217;
	
	public static final int common_google_play_services_sign_in_failed_title = 2131165218;
	
	public static final int common_google_play_services_unknown_issue = 2131165219;
	
	public static final int common_google_play_services_unsupported_text = 2131165220;
	
	public static final int common_google_play_services_unsupported_title = 2131165221;
	
	public static final int common_google_play_services_update_button = 2131165222;
	
	public static final int common_google_play_services_update_text = 2131165223;
	
	public static final int common_google_play_services_update_title = 2131165224;
	
	public static final int common_open_on_phone = 2131165225;
	
	public static final int common_signin_button_text = 2131165226;
	
	public static final int common_signin_button_text_long = 2131165227;
	
	public static final int commono_google_play_services_api_unavailable_text = 2131165228;
	
	public static final int create_calendar_message = 2131165515;
	
	public static final int create_calendar_title = 2131165516;
	
	public static final int decline = 2131165517;
	
	public static final int status_bar_notification_info_overflow = 2131165525;
	
	public static final int store_picture_message = 2131165526;
	
	public static final int store_picture_title = 2131165527;
}
