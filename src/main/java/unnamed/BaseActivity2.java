package unnamed;

/**
 * Marker base of the windows drawn over the wallpaper: ThemeResolver gives them the wallpaper
 * variant of the chosen theme. They show a banner like BaseActivity3's windows.
 */
public abstract class BaseActivity2 extends ActivityUtil {
	@Override
	public AdHolder getAdHolder() {
		return new BannerAdController();
	}
}
