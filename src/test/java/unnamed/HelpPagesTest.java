/*
 * Opens AboutWnd with different intents and reads what its WebView was given. It covers the plain
 * help pages chosen by page number, the what's-new page started by the launcher window, the notice
 * page that fills in an app's name and hides sections by flags, and the dark-theme stylesheet.
 * Each window is opened through open, which idles the main looper so a load the window posts has
 * happened. url then returns the last URL or javascript: string the WebView received.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Help and about pages: AboutWnd loads one asset page per page number; what's new saves the version. */
@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {
	private final Context app = RuntimeEnvironment.getApplication();

	private AboutWnd open(Intent intent) {
		AboutWnd wnd = Robolectric.buildActivity(AboutWnd.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return wnd;
	}

	private static String url(AboutWnd wnd) {
		return shadowOf((WebView) wnd.findViewById(R.id.web_view)).getLastLoadedUrl();
	}

	@Test
	public void eachPageNumberLoadsItsAssetPage() throws Exception {
		// pages and files are parallel arrays: page number pages[i] must load files[i].
		int[] pages = {0, 2, 4, 5, 6, 7};
		String[] files = {"about.htm", "lr_icon.htm", "app_mgr.htm", "move_apps.htm", "hide_apps.htm",
				"freeze_apps.htm"};
		for (int i = 0; i < pages.length; i++) {
			String u = url(open(new Intent(app, AboutWnd.class).putExtra(AboutWnd.SP, pages[i])));
			assertEquals("file:///android_asset/" + files[i], u);
			// Opening the asset proves the page exists among the app's assets; AssetManager.open
			// throws IOException if it does not, failing the test.
			app.getAssets().open(AboutWnd.stripAssetPrefix(u)).close();
		}
		// no extras: the about page (Settings "about", the menu's about)
		assertEquals("file:///android_asset/about.htm", url(open(new Intent(app, AboutWnd.class))));
	}

	@Test
	public void whatsNewFromLauncherSavesTheVersionSeen() {
		// A use count of 4 is stored so that shouldShowWhatsNew returns true, as the next line
		// checks.
		SettingsFragment.getAppPrefs(app).edit().putInt("app_use_count", 4).commit();
		assertTrue(PrefWnd.shouldShowWhatsNew(app));
		Activity main = Robolectric.buildActivity(MainWindow.class).setup().get();
		Intent next;
		Intent about = null;
		// The launcher window may start several activities; the loop drains all of them and keeps
		// the one aimed at AboutWnd.
		while ((next = shadowOf(main).getNextStartedActivity()) != null) {
			if (AboutWnd.class.getName().equals(next.getComponent().getClassName())) {
				about = next;
			}
		}
		assertNotNull(about);
		assertEquals("file:///android_asset/whats_new.htm", url(open(about)));
		assertEquals(App.getInstance().appVersionCode,
				SettingsFragment.getAppPrefs(app).getInt("last_ver", -1));
		assertFalse(PrefWnd.shouldShowWhatsNew(app));
	}

	/**
	 * The name holds an apostrophe and angle brackets so the test can check they are escaped
	 * before they go into the page.
	 */
	private Intent notice(int flags) {
		return new Intent(app, AboutWnd.class).putExtra(AboutWnd.SP, AboutWnd.SP_NO_APP2SD)
				.putExtra(AboutWnd.NA_FLAGS, flags).putExtra(AboutWnd.NA_APP_NAME, "Tom's <App>")
				.putExtra(AboutWnd.NA_PKG_NAME, "com.example.x").putExtra(AboutWnd.SHOW_BUTTONS, true);
	}

	@Test
	public void noticePageFillsNameHidesUnflaggedSectionsAndItsButtonsAct() throws Exception {
		AboutWnd wnd = open(notice(0x1 | 0x20));
		assertEquals("file:///android_asset/no_app2sd.htm", url(wnd));
		assertFalse(wnd.isFinishing());
		// the page calls JSCallback.LoadDocCompleted() once loaded
		Object bridge = shadowOf((WebView) wnd.findViewById(R.id.web_view)).getJavascriptInterface("JSCallback");
		java.lang.reflect.Method m = bridge.getClass().getMethod("LoadDocCompleted");
		// setAccessible lets the reflective call reach the method even when the bridge's class is
		// not public.
		m.setAccessible(true);
		m.invoke(bridge);
		shadowOf(Looper.getMainLooper()).idle();
		String js = url(wnd);
		assertTrue(js, js.startsWith("javascript:"));
		// The name arrives HTML-escaped: ' as &#39;, < as &lt; and > as &gt;.
		assertTrue(js, js.contains("getElementById('name').innerHTML='Tom&#39;s &lt;App&gt;'"));
		// With flags 0x1 | 0x20 the script hides the 'ime' section and leaves 'app_widget' and
		// 'boot_completed' untouched.
		assertTrue(js.contains("getElementById('ime').style.display='none'"));
		assertFalse(js.contains("'app_widget').style"));
		assertFalse(js.contains("'boot_completed').style"));

		// okay: closes without result; cancel: ignores the app and returns 2
		assertEquals(View.VISIBLE, wnd.findViewById(R.id.btns_panel).getVisibility());
		wnd.findViewById(R.id.okay).performClick();
		assertTrue(wnd.isFinishing());
		assertFalse(PrefWnd.isIgnored(app, "com.example.x"));
		wnd = open(notice(0x4));
		wnd.findViewById(R.id.cancel).performClick();
		assertTrue(wnd.isFinishing());
		assertEquals(2, shadowOf(wnd).getResultCode());
		assertTrue(PrefWnd.isIgnored(app, "com.example.x"));

		// no flags: nothing to explain, the window closes at once
		assertTrue(open(notice(0)).isFinishing());
	}

	@Test
	public void darkThemeInjectsItsStylesheetWhenThePageHasLoaded() {
		SettingsFragment.getAppPrefs(app).edit().putString("app_theme", "5").commit();
		AboutWnd wnd = open(new Intent(app, AboutWnd.class));
		WebView web = wnd.findViewById(R.id.web_view);
		// Robolectric's WebView does not really load pages, so the test calls onPageFinished
		// itself to trigger the stylesheet injection.
		shadowOf(web).getWebViewClient().onPageFinished(web, url(wnd));
		assertEquals(AboutWnd.getDarkThemeScript(), url(wnd));
	}
}
