/*
 * Integer arrays, each paired with constants named Array_attr that give a position within that
 * array, so an entry is read as array[constant]. For example, ShowcaseView_titleTextColor is 2,
 * which selects the third entry of ShowcaseView. Positions follow the arrays, not the order in
 * which the constants are declared.
 */
package unnamed;

public final class StyleableIdsWithShowcase {

    public static final int[] AdsAttrs = new int[]{2130772041, 2130772042, 2130772043};
    public static final int AdsAttrs_adSize = 0;
    public static final int AdsAttrs_adSizes = 1;
    public static final int AdsAttrs_adUnitId = 2;
    public static final int[] AutoTextSizeTextView = new int[]{2130772050};
    public static final int AutoTextSizeTextView_minTextSize = 0;
    public static final int[] BoundedView = new int[]{2130772051, 2130772052};
    /**
     * Declared before boundedWidth, but it selects the second entry.
     */
    public static final int BoundedView_boundedHeight = 1;
    public static final int BoundedView_boundedWidth = 0;
    public static final int[] CustomTheme = new int[]{2130772059, 2130772060};
    public static final int CustomTheme_showcaseButtonStyle = 1;
    public static final int CustomTheme_showcaseViewStyle = 0;
    public static final int[] LoadingImageView = new int[]{2130772072, 2130772073, 2130772074};
    public static final int LoadingImageView_circleCrop = 2;
    public static final int LoadingImageView_imageAspectRatio = 1;
    public static final int LoadingImageView_imageAspectRatioAdjust = 0;
    public static final int[] ShowcaseButton = new int[]{2130772105, 2130772106, 2130772107};
    public static final int ShowcaseButton_buttonBackgroundColor = 0;
    public static final int ShowcaseButton_text = 2;
    public static final int ShowcaseButton_textColor = 1;
    public static final int[] ShowcaseView = new int[]{2130772108, 2130772109, 2130772110};
    public static final int ShowcaseView_backgroundColor = 0;
    public static final int ShowcaseView_detailTextColor = 1;
    public static final int ShowcaseView_titleTextColor = 2;
    public static final int[] TintWidgets = new int[]{2130772227};
    public static final int TintWidgets_bl_tint = 0;

}
