/*
 * Gives each value in R.dimen a second name as an int constant of the same name in
 * DimensionResources, in the same way that ColorResources does for R.color. Each public static
 * final field is set once, at class initialization, by copying the R.dimen field with the same
 * name. The fields do not depend on each other, so their order does not affect any value. There
 * are no methods and no mutable state.
 */
package unnamed;

/**
 * The class has no declared constructor, so it gets Java's implicit public one. An instance holds
 * no data, so the fields are read statically.
 */
public final class DimensionResources {

    /**
     * Each name must match a field in R.dimen, or compilation fails. If the R.dimen field is a
     * constant expression, its value is inlined here and into readers of this field. Those readers
     * must then be recompiled to pick up a change.
     */
    public static final int abc_action_bar_content_inset_material = R.dimen
            .abc_action_bar_content_inset_material;

    public static final int abc_action_bar_default_height_material = R.dimen
            .abc_action_bar_default_height_material;

    public static final int abc_action_bar_default_padding_material = R.dimen
            .abc_action_bar_default_padding_material;

    public static final int abc_action_bar_icon_vertical_padding_material = R.dimen
            .abc_action_bar_icon_vertical_padding_material;

    public static final int abc_action_bar_navigation_padding_start_material = R.dimen
            .abc_action_bar_navigation_padding_start_material;

    public static final int abc_action_bar_overflow_padding_end_material = R.dimen
            .abc_action_bar_overflow_padding_end_material;

    public static final int abc_action_bar_overflow_padding_start_material = R.dimen
            .abc_action_bar_overflow_padding_start_material;

    public static final int abc_action_bar_progress_bar_size = R.dimen
            .abc_action_bar_progress_bar_size;

    public static final int abc_action_bar_stacked_max_height = R.dimen
            .abc_action_bar_stacked_max_height;

    public static final int abc_action_bar_stacked_tab_max_width = R.dimen
            .abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = R.dimen
            .abc_action_bar_subtitle_bottom_margin_material;

    public static final int abc_action_bar_subtitle_top_margin_material = R.dimen
            .abc_action_bar_subtitle_top_margin_material;

    public static final int abc_action_button_min_height_material = R.dimen
            .abc_action_button_min_height_material;

    public static final int abc_action_button_min_width_material = R.dimen
            .abc_action_button_min_width_material;

    public static final int abc_action_button_min_width_overflow_material = R.dimen
            .abc_action_button_min_width_overflow_material;

    public static final int abc_alert_dialog_button_bar_height = R.dimen
            .abc_alert_dialog_button_bar_height;

    public static final int abc_button_inset_horizontal_material = R.dimen
            .abc_button_inset_horizontal_material;

    public static final int abc_button_inset_vertical_material = R.dimen
            .abc_button_inset_vertical_material;

    public static final int abc_button_padding_horizontal_material = R.dimen
            .abc_button_padding_horizontal_material;

    public static final int abc_button_padding_vertical_material = R.dimen
            .abc_button_padding_vertical_material;

    public static final int abc_config_prefDialogWidth = R.dimen
            .abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = R.dimen
            .abc_control_corner_material;

    public static final int abc_control_inset_material = R.dimen
            .abc_control_inset_material;

    public static final int abc_control_padding_material = R.dimen
            .abc_control_padding_material;

    public static final int abc_dialog_list_padding_vertical_material = R.dimen
            .abc_dialog_list_padding_vertical_material;

    public static final int abc_dialog_min_width_major = R.dimen
            .abc_dialog_min_width_major;

    public static final int abc_dialog_min_width_minor = R.dimen
            .abc_dialog_min_width_minor;

    public static final int abc_dialog_padding_material = R.dimen
            .abc_dialog_padding_material;

    public static final int abc_dialog_padding_top_material = R.dimen
            .abc_dialog_padding_top_material;

    /**
     * These names differ only by a _dark or _light suffix, like the pairs in ColorResources.
     * Removing one member of such a pair can break code that chooses between the two.
     */
    public static final int abc_disabled_alpha_material_dark = R.dimen
            .abc_disabled_alpha_material_dark;

    public static final int abc_disabled_alpha_material_light = R.dimen
            .abc_disabled_alpha_material_light;

    public static final int abc_dropdownitem_icon_width = R.dimen
            .abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left = R.dimen
            .abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = R.dimen
            .abc_dropdownitem_text_padding_right;

    public static final int abc_edit_text_inset_bottom_material = R.dimen
            .abc_edit_text_inset_bottom_material;

    public static final int abc_edit_text_inset_horizontal_material = R.dimen
            .abc_edit_text_inset_horizontal_material;

    public static final int abc_edit_text_inset_top_material = R.dimen
            .abc_edit_text_inset_top_material;

    public static final int abc_floating_window_z = R.dimen
            .abc_floating_window_z;

    public static final int abc_list_item_padding_horizontal_material = R.dimen
            .abc_list_item_padding_horizontal_material;

    public static final int abc_panel_menu_list_width = R.dimen
            .abc_panel_menu_list_width;

    public static final int abc_search_view_preferred_width = R.dimen
            .abc_search_view_preferred_width;

    public static final int abc_search_view_text_min_width = R.dimen
            .abc_search_view_text_min_width;

    public static final int abc_switch_padding = R.dimen
            .abc_switch_padding;

    /**
     * The abc_text_size fields form a run that differs only in the middle of the name. Keeping
     * them in name order keeps that run together.
     */
    public static final int abc_text_size_body_1_material = R.dimen
            .abc_text_size_body_1_material;

    public static final int abc_text_size_body_2_material = R.dimen
            .abc_text_size_body_2_material;

    public static final int abc_text_size_button_material = R.dimen
            .abc_text_size_button_material;

    public static final int abc_text_size_caption_material = R.dimen
            .abc_text_size_caption_material;

    public static final int abc_text_size_display_1_material = R.dimen
            .abc_text_size_display_1_material;

    public static final int abc_text_size_display_2_material = R.dimen
            .abc_text_size_display_2_material;

    public static final int abc_text_size_display_3_material = R.dimen
            .abc_text_size_display_3_material;

    public static final int abc_text_size_display_4_material = R.dimen
            .abc_text_size_display_4_material;

    public static final int abc_text_size_headline_material = R.dimen
            .abc_text_size_headline_material;

    public static final int abc_text_size_large_material = R.dimen
            .abc_text_size_large_material;

    public static final int abc_text_size_medium_material = R.dimen
            .abc_text_size_medium_material;

    public static final int abc_text_size_menu_material = R.dimen
            .abc_text_size_menu_material;

    public static final int abc_text_size_small_material = R.dimen
            .abc_text_size_small_material;

    public static final int abc_text_size_subhead_material = R.dimen
            .abc_text_size_subhead_material;

    public static final int abc_text_size_subtitle_material_toolbar = R.dimen
            .abc_text_size_subtitle_material_toolbar;

    public static final int abc_text_size_title_material = R.dimen
            .abc_text_size_title_material;

    public static final int abc_text_size_title_material_toolbar = R.dimen
            .abc_text_size_title_material_toolbar;

    public static final int apdw_width = R.dimen
            .apdw_width;

    /**
     * The bl_aw fields differ only by the digit before cell_size, which runs from 1 to 4. A new
     * field in this series would follow the same naming pattern, with a matching field in R.dimen.
     */
    public static final int bl_aw_1cell_size = R.dimen
            .bl_aw_1cell_size;

    public static final int bl_aw_2cell_size = R.dimen
            .bl_aw_2cell_size;

    public static final int bl_aw_3cell_size = R.dimen
            .bl_aw_3cell_size;

    public static final int bl_aw_4cell_size = R.dimen
            .bl_aw_4cell_size;

    public static final int bl_aw_margin = R.dimen
            .bl_aw_margin;

    public static final int bl_more_apps_panel_height = R.dimen
            .bl_more_apps_panel_height;

    /**
     * The dialog_fixed fields come in major and minor pairs for both height and width. The
     * abc_dialog_min_width fields above use the same major and minor suffixes.
     */
    public static final int dialog_fixed_height_major = R.dimen
            .dialog_fixed_height_major;

    public static final int dialog_fixed_height_minor = R.dimen
            .dialog_fixed_height_minor;

    public static final int dialog_fixed_width_major = R.dimen
            .dialog_fixed_width_major;

    public static final int dialog_fixed_width_minor = R.dimen
            .dialog_fixed_width_minor;

    /**
     * These names also appear above with an abc_ prefix, but they copy different R.dimen fields.
     * Renaming one side does not affect the other.
     */
    public static final int disabled_alpha_material_dark = R.dimen
            .disabled_alpha_material_dark;

    public static final int disabled_alpha_material_light = R.dimen
            .disabled_alpha_material_light;

    public static final int droppanel_padding_bottom = R.dimen
            .droppanel_padding_bottom;

    public static final int droppanel_padding_top = R.dimen
            .droppanel_padding_top;

    public static final int notification_large_icon_height = R.dimen
            .notification_large_icon_height;

    public static final int notification_large_icon_width = R.dimen
            .notification_large_icon_width;

    public static final int notification_subtext_size = R.dimen
            .notification_subtext_size;

    public static final int preference_fragment_padding_bottom = R.dimen
            .preference_fragment_padding_bottom;

    public static final int preference_fragment_padding_side = R.dimen
            .preference_fragment_padding_side;

    /**
     * This is the last field. A new name that sorts after preference_fragment_padding_top belongs
     * below it.
     */
    public static final int preference_fragment_padding_top = R.dimen
            .preference_fragment_padding_top;

}
