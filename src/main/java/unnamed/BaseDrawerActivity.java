package unnamed;

import android.os.Bundle;

/**
 * Base of the drawer windows: sets the chosen theme and locale before the window is built.
 */
public abstract class BaseDrawerActivity extends DrawerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Theme and locale must be set before super.onCreate, which builds the window with them.
		setTheme(ThemeResolver.getWindowTheme(this));
		BaseBannerActivity.prepare(this);
		super.onCreate(savedInstanceState);
	}
}
