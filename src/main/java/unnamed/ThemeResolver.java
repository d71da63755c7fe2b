/*
 * Maps the stored app theme number to style resources: values 5, 6 and 7 count as dark, and the
 * chosen style also depends on the kind of Context passed in.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public final class ThemeResolver {
	/**
	 * True only for theme values 5, 6 and 7; every other value, unknown ones included, counts as
	 * light.
	 */
	public static boolean isDarkTheme(Context context) {
		int theme = PrefWnd.getAppTheme(context);
		switch (theme) {
		case 5:
			return true;
		case 6:
			return true;
		case 7:
			return true;
		}
		return false;
	}
	
	public static int getDialogTheme(Context context) {
		if (isDarkTheme(context)) {
			return R.style.Theme_MyDlg_Dark;
		}
		return R.style.Theme_MyDlg_Light;
	}
	
	/**
	 * The instanceof checks run in order: Application, then MainWindow, which gets one style
	 * whatever the theme, then WidgetMainActivity with a dark or light dialog window, then
	 * BaseWallpaperActivity with wallpaper variants. Any other Context falls through to the plain
	 * switch at the end.
	 */
	public static int getWindowTheme(Context context) {
		int theme = PrefWnd.getAppTheme(context);
		if (context instanceof Application) {
			if (isDarkTheme(context)) {
				return R.style.Theme_MyApp_Dark;
			} else {
				return R.style.Theme_MyApp_Light;
			}
		} else if (context instanceof MainWindow) {
			return R.style.Theme_MainWnd;
		} else if (context instanceof WidgetMainActivity) {
			if (isDarkTheme(context)) {
				return R.style.Theme_MyDlgWnd_Dark;
			}
			return R.style.Theme_MyDlgWnd_Light;
		} else if (context instanceof BaseWallpaperActivity) { // use wallpaper background
			// This switch mirrors the plain one below case for case, so a new theme number needs
			// an entry in both, and in isDarkTheme if it is dark.
			switch (theme) {
			case 5:
				return R.style.Theme_MyWnd_DarkHolo_Wallpaper;
			case 0:
				return R.style.Theme_MyWnd_Yellow_Wallpaper;
			case 1:
				return R.style.Theme_MyWnd_Gray_Wallpaper;
			case 3:
				return R.style.Theme_MyWnd_Blue_Wallpaper;
			case 2:
				return R.style.Theme_MyWnd_Purple_Wallpaper;
			case 6:
				return R.style.Theme_MyWnd_DarkGray_Wallpaper;
			case 4:
				return R.style.Theme_MyWnd_Green_Wallpaper;
			case 7:
				return R.style.Theme_MyWnd_DarkMaterial_Wallpaper;
			default:
				return R.style.Theme_MyWnd_LightMaterial_Wallpaper;
			}
		}
		switch (theme) {
		case 5:
			return R.style.Theme_MyWnd_DarkHolo;
		case 0:
			return R.style.Theme_MyWnd_Yellow;
		case 1:
			return R.style.Theme_MyWnd_Gray;
		case 3:
			return R.style.Theme_MyWnd_Blue;
		case 2:
			return R.style.Theme_MyWnd_Purple;
		case 6:
			return R.style.Theme_MyWnd_DarkGray;
		case 4:
			return R.style.Theme_MyWnd_Green;
		case 7:
			return R.style.Theme_MyWnd_DarkMaterial;
		// Any value outside 0 to 7 gets the light material style.
		default:
			return R.style.Theme_MyWnd_LightMaterial;
		}
	}
}
