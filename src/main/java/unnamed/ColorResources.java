/*
 * Gives each value in R.color a second name as an int constant of the same name in ColorResources,
 * so callers can read these values through this class. Each field is public, static and final and
 * is set once, when the class is initialized, by copying the R.color field with the same name. No
 * field depends on another, so the order of the declarations has no effect on any value. The class
 * has no methods and keeps no state beyond these constants.
 */
package unnamed;

/**
 * The class declares no constructor, so Java gives it a public no-argument constructor. An
 * instance carries no data of its own, so callers only need the static fields. Being final, the
 * class cannot be extended.
 */
public final class ColorResources {

    /**
     * Each field name must match a field in R.color, or the class does not compile. Renaming a
     * field on either side therefore means changing both. If the R.color field is a constant
     * expression, the compiler copies its value into this field and into code that reads it. In
     * that case that code must be recompiled to see a new value.
     */
    public static final int abc_background_cache_hint_selector_material_dark = R.color
            .abc_background_cache_hint_selector_material_dark;

    public static final int abc_background_cache_hint_selector_material_light = R.color
            .abc_background_cache_hint_selector_material_light;

    /**
     * If an R.color field is not a compile-time constant, reading any field here first initializes
     * ColorResources. That initialization reads R.color and so initializes it too, and every copy
     * is taken at that point.
     */
    public static final int abc_input_method_navigation_guard = R.color
            .abc_input_method_navigation_guard;

    public static final int abc_primary_text_disable_only_material_dark = R.color
            .abc_primary_text_disable_only_material_dark;

    public static final int abc_primary_text_disable_only_material_light = R.color
            .abc_primary_text_disable_only_material_light;

    public static final int abc_primary_text_material_dark = R.color
            .abc_primary_text_material_dark;

    public static final int abc_primary_text_material_light = R.color
            .abc_primary_text_material_light;

    public static final int abc_search_url_text = R.color
            .abc_search_url_text;

    public static final int abc_search_url_text_normal = R.color
            .abc_search_url_text_normal;

    public static final int abc_search_url_text_pressed = R.color
            .abc_search_url_text_pressed;

    public static final int abc_search_url_text_selected = R.color
            .abc_search_url_text_selected;

    public static final int abc_secondary_text_material_dark = R.color
            .abc_secondary_text_material_dark;

    public static final int abc_secondary_text_material_light = R.color
            .abc_secondary_text_material_light;

    /**
     * Many fields come in pairs whose names differ only by a _dark or _light suffix. One example
     * is the pair accent_material_dark and accent_material_light. Code that switches between such
     * pairs has to keep both members present.
     */
    public static final int accent_material_dark = R.color
            .accent_material_dark;

    public static final int accent_material_light = R.color
            .accent_material_light;

    public static final int app_icon_grid_size = R.color
            .app_icon_grid_size;

    public static final int app_icon_grid_title = R.color
            .app_icon_grid_title;

    public static final int app_icon_list_size_dark = R.color
            .app_icon_list_size_dark;

    public static final int app_icon_list_size_light = R.color
            .app_icon_list_size_light;

    public static final int app_icon_list_size_title_dark = R.color
            .app_icon_list_size_title_dark;

    public static final int app_icon_list_size_title_light = R.color
            .app_icon_list_size_title_light;

    public static final int app_icon_list_title = R.color
            .app_icon_list_title;

    public static final int background_floating_material_dark = R.color
            .background_floating_material_dark;

    public static final int background_floating_material_light = R.color
            .background_floating_material_light;

    public static final int background_material_dark = R.color
            .background_material_dark;

    public static final int background_material_light = R.color
            .background_material_light;

    public static final int bright_foreground_disabled_material_dark = R.color
            .bright_foreground_disabled_material_dark;

    public static final int bright_foreground_disabled_material_light = R.color
            .bright_foreground_disabled_material_light;

    public static final int bright_foreground_inverse_material_dark = R.color
            .bright_foreground_inverse_material_dark;

    public static final int bright_foreground_inverse_material_light = R.color
            .bright_foreground_inverse_material_light;

    public static final int bright_foreground_material_dark = R.color
            .bright_foreground_material_dark;

    public static final int bright_foreground_material_light = R.color
            .bright_foreground_material_light;

    public static final int button_material_dark = R.color
            .button_material_dark;

    public static final int button_material_light = R.color
            .button_material_light;

    /**
     * To add a value, declare a public static final int with the same name as the R.color field
     * and copy that field. The fields are kept in name order, which makes it easier to check
     * whether a name is already here.
     */
    public static final int color_dark_accent = R.color
            .color_dark_accent;

    public static final int color_dark_primary = R.color
            .color_dark_primary;

    public static final int color_dark_primary_dark = R.color
            .color_dark_primary_dark;

    public static final int color_light_accent = R.color
            .color_light_accent;

    public static final int color_light_primary = R.color
            .color_light_primary;

    public static final int color_light_primary_dark = R.color
            .color_light_primary_dark;

    public static final int color_progress_empty_dark = R.color
            .color_progress_empty_dark;

    public static final int color_progress_empty_light = R.color
            .color_progress_empty_light;

    public static final int common_action_bar_splitter = R.color
            .common_action_bar_splitter;

    /**
     * The values are copied as they are, with no checks. A duplicate or zero value in R.color
     * shows up here unchanged.
     */
    public static final int common_signin_btn_dark_text_default = R.color
            .common_signin_btn_dark_text_default;

    public static final int common_signin_btn_dark_text_disabled = R.color
            .common_signin_btn_dark_text_disabled;

    public static final int common_signin_btn_dark_text_focused = R.color
            .common_signin_btn_dark_text_focused;

    public static final int common_signin_btn_dark_text_pressed = R.color
            .common_signin_btn_dark_text_pressed;

    public static final int common_signin_btn_default_background = R.color
            .common_signin_btn_default_background;

    public static final int common_signin_btn_light_text_default = R.color
            .common_signin_btn_light_text_default;

    public static final int common_signin_btn_light_text_disabled = R.color
            .common_signin_btn_light_text_disabled;

    public static final int common_signin_btn_light_text_focused = R.color
            .common_signin_btn_light_text_focused;

    public static final int common_signin_btn_light_text_pressed = R.color
            .common_signin_btn_light_text_pressed;

    public static final int common_signin_btn_text_dark = R.color
            .common_signin_btn_text_dark;

    public static final int common_signin_btn_text_light = R.color
            .common_signin_btn_text_light;

    public static final int dim_foreground_disabled_material_dark = R.color
            .dim_foreground_disabled_material_dark;

    public static final int dim_foreground_disabled_material_light = R.color
            .dim_foreground_disabled_material_light;

    public static final int dim_foreground_material_dark = R.color
            .dim_foreground_material_dark;

    public static final int dim_foreground_material_light = R.color
            .dim_foreground_material_light;

    public static final int highlighted_text_material_dark = R.color
            .highlighted_text_material_dark;

    public static final int highlighted_text_material_light = R.color
            .highlighted_text_material_light;

    public static final int hint_foreground_material_dark = R.color
            .hint_foreground_material_dark;

    public static final int hint_foreground_material_light = R.color
            .hint_foreground_material_light;

    public static final int link_text_material_dark = R.color
            .link_text_material_dark;

    public static final int link_text_material_light = R.color
            .link_text_material_light;

    /**
     * Unlike most names here, these names carry a number suffix rather than a _dark or _light
     * suffix. They are still copied the same way as the others.
     */
    public static final int material_blue_grey_800 = R.color
            .material_blue_grey_800;

    public static final int material_blue_grey_900 = R.color
            .material_blue_grey_900;

    public static final int material_blue_grey_950 = R.color
            .material_blue_grey_950;

    public static final int material_deep_teal_200 = R.color
            .material_deep_teal_200;

    public static final int material_deep_teal_500 = R.color
            .material_deep_teal_500;

    public static final int primary_dark_material_dark = R.color
            .primary_dark_material_dark;

    public static final int primary_dark_material_light = R.color
            .primary_dark_material_light;

    public static final int primary_material_dark = R.color
            .primary_material_dark;

    public static final int primary_material_light = R.color
            .primary_material_light;

    public static final int primary_text_default_material_dark = R.color
            .primary_text_default_material_dark;

    public static final int primary_text_default_material_light = R.color
            .primary_text_default_material_light;

    public static final int primary_text_disabled_material_dark = R.color
            .primary_text_disabled_material_dark;

    public static final int primary_text_disabled_material_light = R.color
            .primary_text_disabled_material_light;

    public static final int psts_background_tab_pressed = R.color
            .psts_background_tab_pressed;

    public static final int ripple_material_dark = R.color
            .ripple_material_dark;

    public static final int ripple_material_light = R.color
            .ripple_material_light;

    public static final int secondary_text_default_material_dark = R.color
            .secondary_text_default_material_dark;

    public static final int secondary_text_default_material_light = R.color
            .secondary_text_default_material_light;

    public static final int secondary_text_disabled_material_dark = R.color
            .secondary_text_disabled_material_dark;

    public static final int secondary_text_disabled_material_light = R.color
            .secondary_text_disabled_material_light;

    /**
     * The switch_thumb fields end the list. A new name that sorts after them belongs below this
     * group.
     */
    public static final int switch_thumb_disabled_material_dark = R.color
            .switch_thumb_disabled_material_dark;

    public static final int switch_thumb_disabled_material_light = R.color
            .switch_thumb_disabled_material_light;

    public static final int switch_thumb_material_dark = R.color
            .switch_thumb_material_dark;

    public static final int switch_thumb_material_light = R.color
            .switch_thumb_material_light;

    public static final int switch_thumb_normal_material_dark = R.color
            .switch_thumb_normal_material_dark;

    public static final int switch_thumb_normal_material_light = R.color
            .switch_thumb_normal_material_light;

}
