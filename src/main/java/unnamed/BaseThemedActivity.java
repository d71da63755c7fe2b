/*
 * Applies the resolved window theme, then runs the base setup, then picks the up-button icon
 * variant according to whether the current theme is dark.
 */
package unnamed;

import android.os.Bundle;

public class BaseThemedActivity extends DirectoryPickerActivity {
    public BaseThemedActivity() {
        return;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate, because the theme is read when the window and
        // its views are created.
        this.setTheme(ThemeResolver.getWindowTheme(this));
        BaseBannerActivity.prepare(this);
        super.onCreate(savedInstanceState);
        int iconRes;
        if (!ThemeResolver.isDarkTheme(this)) {
            iconRes = R.drawable.gab_navigation_up;
        } else {
            iconRes = R.drawable.gab_navigation_up_w;
        }
        this.upButton.setImageResource(iconRes);
        return;
    }
}
