package unnamed;

/**
 * Marker base of the banner windows drawn over the wallpaper: ThemeResolver gives them the
 * wallpaper variant of the chosen theme.
 */
public abstract class BaseWallpaperActivity extends BaseBannerActivity {
}
