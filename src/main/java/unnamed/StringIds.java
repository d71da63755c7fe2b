/*
 * Holds string resource id constants that callers pass to Context.getString, which throws
 * Resources.NotFoundException for an id that names no string. LanguageClickListener reads
 * bl_pref_sel_language_default and bl_pref_sel_language_title from here.
 */
package unnamed;

public final class StringIds {
	/**
	 * accept, create_calendar_message, create_calendar_title, decline, store_picture_message and
	 * store_picture_title take the values 2131165505, 2131165515, 2131165516, 2131165517,
	 * 2131165526 and 2131165527. Their values rise in the same order as their names sort.
	 */
	public final static int accept=2131165505;
	/**
	 * bl_about through bl_yes take the 36 consecutive values 2131165243 to 2131165278. Their
	 * values rise in the same order as their names sort, and a value reused by a second name would
	 * make both names resolve to the same string.
	 */
	public final static int bl_about=2131165243;
	public final static int bl_agree=2131165244;
	public final static int bl_apply=2131165245;
	public final static int bl_close=2131165246;
	public final static int bl_disagree=2131165247;
	public final static int bl_error=2131165248;
	public final static int bl_func_guide=2131165249;
	public final static int bl_help=2131165250;
	public final static int bl_loading=2131165251;
	public final static int bl_menu_delete=2131165252;
	public final static int bl_menu_email=2131165253;
	public final static int bl_menu_open=2131165254;
	public final static int bl_menu_refresh=2131165255;
	public final static int bl_menu_settings=2131165256;
	public final static int bl_menu_share=2131165257;
	public final static int bl_menu_sort=2131165258;
	public final static int bl_no=2131165259;
	public final static int bl_no_app_found=2131165260;
	public final static int bl_no_email_app=2131165261;
	public final static int bl_no_sms_app=2131165262;
	public final static int bl_noty_nv_desc=2131165263;
	public final static int bl_noty_nv_title=2131165264;
	public final static int bl_others=2131165265;
	public final static int bl_pref_app_log_desc=2131165266;
	public final static int bl_pref_app_log_title=2131165267;
	public final static int bl_pref_more_apps_title=2131165268;
	public final static int bl_pref_no_app_log=2131165269;
	/**
	 * Label for any language code that yields no Locale, for example an empty code, in
	 * LanguageClickListener.
	 */
	public final static int bl_pref_sel_language_default=2131165270;
	/**
	 * Title of the language choice dialog shown by LanguageClickListener.
	 */
	public final static int bl_pref_sel_language_title=2131165271;
	public final static int bl_pref_share_app_title=2131165272;
	public final static int bl_scv_side_menu_desc=2131165273;
	public final static int bl_scv_side_menu_title=2131165274;
	public final static int bl_theme=2131165275;
	public final static int bl_wait=2131165276;
	public final static int bl_waiting=2131165277;
	public final static int bl_yes=2131165278;
	/**
	 * The common_ entries through commono_google_play_services_api_unavailable_text take the 31
	 * consecutive values 2131165198 to 2131165228. This run lies below the bl_ run.
	 */
	public final static int common_android_wear_notification_needs_update_text=2131165198;
	public final static int common_android_wear_update_text=2131165199;
	public final static int common_android_wear_update_title=2131165200;
	public final static int common_google_play_services_enable_button=2131165201;
	public final static int common_google_play_services_enable_text=2131165202;
	public final static int common_google_play_services_enable_title=2131165203;
	public final static int common_google_play_services_error_notification_requested_by_msg=2131165204;
	public final static int common_google_play_services_install_button=2131165205;
	public final static int common_google_play_services_install_text_phone=2131165206;
	public final static int common_google_play_services_install_text_tablet=2131165207;
	public final static int common_google_play_services_install_title=2131165208;
	public final static int common_google_play_services_invalid_account_text=2131165209;
	public final static int common_google_play_services_invalid_account_title=2131165210;
	public final static int common_google_play_services_needs_enabling_title=2131165211;
	public final static int common_google_play_services_network_error_text=2131165212;
	public final static int common_google_play_services_network_error_title=2131165213;
	public final static int common_google_play_services_notification_needs_installation_title=2131165214;
	public final static int common_google_play_services_notification_needs_update_title=2131165215;
	public final static int common_google_play_services_notification_ticker=2131165216;
	public final static int common_google_play_services_sign_in_failed_text=2131165217;
	public final static int common_google_play_services_sign_in_failed_title=2131165218;
	public final static int common_google_play_services_unknown_issue=2131165219;
	public final static int common_google_play_services_unsupported_text=2131165220;
	public final static int common_google_play_services_unsupported_title=2131165221;
	public final static int common_google_play_services_update_button=2131165222;
	public final static int common_google_play_services_update_text=2131165223;
	public final static int common_google_play_services_update_title=2131165224;
	public final static int common_open_on_phone=2131165225;
	public final static int common_signin_button_text=2131165226;
	public final static int common_signin_button_text_long=2131165227;
	public final static int commono_google_play_services_api_unavailable_text=2131165228;
	/**
	 * These constants are compile-time constants, so callers hold copies of the values and must be
	 * recompiled when one changes.
	 */
	public final static int create_calendar_message=2131165515;
	public final static int create_calendar_title=2131165516;
	public final static int decline=2131165517;
	public final static int store_picture_message=2131165526;
	public final static int store_picture_title=2131165527;
}
