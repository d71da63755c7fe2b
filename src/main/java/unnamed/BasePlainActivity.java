package unnamed;

import android.os.Bundle;

/**
 * Base of the plain (non-drawer) windows: sets the window theme, or the dialog-window theme when
 * dialogStyle was set, and the chosen locale before the window is built.
 */
public abstract class BasePlainActivity extends BaseAppActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// dialogStyle is read here, so a subclass must set it before calling super.onCreate. The
		// dialog theme follows the dark or light setting.
		if (dialogStyle) {
			setTheme(ThemeResolver.isDarkTheme(this) ? R.style.Theme_MyDlgWnd_Dark : R.style.Theme_MyDlgWnd_Light);
		} else {
			setTheme(ThemeResolver.getWindowTheme(this));
		}
		BaseBannerActivity.prepare(this);
		super.onCreate(savedInstanceState);
	}
}
