/*
 * Builds PrefWnd under Robolectric and works its preferences through the PreferenceManager reached
 * by getPreferenceProxy. The prefs helper runs setup and drains the main looper before it returns
 * the manager, and click calls a preference's click listener directly and drains again. Values a
 * test needs are written to SettingsFragment.getAppPrefs before setup, so the screen starts from
 * them. The tests cover summaries and stored values, the list reload on pause, a dialog
 * preference, the theme restart, the language choice and the share, more-apps and Play intents.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.gab.preference.blDialogPreference;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings: PrefWnd shows SettingsFragment's preferences over SettingsFragment.getAppPrefs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static PreferenceManager prefs(ActivityController<PrefWnd> c) {
		c.setup();
		// Runs work posted to the main thread during setup, so the preferences are in place before
		// they are looked up.
		shadowOf(Looper.getMainLooper()).idle();
		return c.get().getPreferenceProxy().getPreferenceManager();
	}

	private static void click(PreferenceManager pm, String key) {
		Preference p = pm.findPreference(key);
		// Asserts that the listener reports the click as handled; a preference without a click
		// listener would throw a NullPointerException here.
		assertTrue(key, p.getOnPreferenceClickListener().onPreferenceClick(p));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenReadsAndWritesAppPrefsAndListOptionsReload() {
		ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class);
		PrefWnd wnd = c.get();
		// Written before prefs(c) runs setup, so the list preference starts at "list".
		SettingsFragment.getAppPrefs(wnd).edit().putString("view_type", "list").commit();
		PreferenceManager pm = prefs(c);
		ListPreference viewType = (ListPreference) pm.findPreference("view_type");
		assertEquals("list", viewType.getValue());
		assertEquals(viewType.getEntry(), viewType.getSummary());
		assertEquals(PrefWnd.getIoPath(wnd), pm.findPreference("io_path").getSummary());
		// the host has no ringtones: the summary is the empty title rather than none
		assertEquals("", pm.findPreference("notify_ringtone").getSummary());

		// changed values refresh their summaries
		viewType.setValue("grid");
		assertEquals(viewType.getEntry(), viewType.getSummary());
		ListPreference top = (ListPreference) pm.findPreference("default_top_wnd");
		// Picks whichever of indexes 0 and 1 is not the current one, so setValue is a real change:
		// current 0 gives 1, anything else gives 0.
		int other = PrefWnd.getDefaultTopWndIndex(wnd) == 0 ? 1 : 0;
		top.setValue(PrefWnd.getKeys()[other].toString());
		assertEquals(PrefWnd.getKeys()[other], PrefWnd.getDefaultTopWnd(wnd));
		assertEquals(PrefWnd.getTitles(wnd)[other], top.getSummary());

		AppInfoCache cache = App2SdApplication.getInstance().infoCache;
		// The flag is reset so the effect of a pause can be seen: only a reload sets it back to
		// true.
		cache.ready = false;
		((CheckBoxPreference) pm.findPreference("notify_vibrate")).setChecked(false);
		assertFalse(PrefWnd.isNotifyVibrate(wnd));
		// Changes are acted on at pause; after only the vibrate change the flag stays false.
		c.pause();
		assertFalse("a non-list option reloads nothing", cache.ready);
		c.resume();
		((CheckBoxPreference) pm.findPreference("show_sys_apps")).setChecked(true);
		assertTrue(PrefWnd.isShowSysApps(wnd));
		c.pause();
		assertTrue("show system apps reloads the lists", cache.ready);
	}

	@Test
	public void dialogPreferenceOpensItsDialogOnTapAndReportsOk() {
		ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class);
		prefs(c);
		ListView list = (ListView) c.get().findViewById(android.R.id.list);
		// A one-element array lets the anonymous subclass store the dialog result where the test
		// can read it.
		final boolean[] ok = {false};
		((Preference) list.getItemAtPosition(list.getCount() - 1)).getParent().addPreference(new blDialogPreference(c.get(), null) {
			@Override
			protected void onDialogClosed(boolean positiveResult) {
				ok[0] = positiveResult;
			}
		});
		// Lets the list pick up the added row before its last position is clicked.
		shadowOf(Looper.getMainLooper()).idle();
		shadowOf(list).performItemClick(list.getCount() - 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ok[0]);
	}

	@Test
	public void themeChangeRestartsHomeWindowWithNewTheme() {
		ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class);
		ListPreference theme = (ListPreference) prefs(c).findPreference("app_theme");
		// Calls the change listener as the framework would, and stores the value only if the
		// listener accepts it; the check below expects theme 5 to resolve to Theme_MyApp_Dark.
		if (theme.getOnPreferenceChangeListener().onPreferenceChange(theme, "5")) {
			theme.setValue("5");
		}
		assertEquals(5, PrefWnd.getAppTheme(c.get()));
		Intent home = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(MainWindow.class.getName(), home.getComponent().getClassName());
		// FLAG_ACTIVITY_CLEAR_TOP clears the windows above an existing home window, so the app
		// comes back with the new theme.
		assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(R.style.Theme_MyApp_Dark, ThemeResolver.getWindowTheme(c.get().getApplication()));
	}

	@Test
	public void languageChoiceSavesAndAppliesLocale() {
		ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class);
		PrefWnd wnd = c.get();
		// German is set both in storage and in memory, so choosing row 0 is a visible change back.
		LocaleHelper.saveCode(wnd, "de");
		App2SdApplication.getInstance().helper.locale = new Locale("de");
		PreferenceManager pm = prefs(c);
		click(pm, "sel_lang");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView list = (ListView) shadowOf(dialog).getView();
		// The dialog shows one row for each language code.
		assertEquals(AppHelper.langCodes.length, list.getCount());
		// Row 0 stands for the default: the saved code becomes empty, the in-memory locale null,
		// and the device default locale is restored.
		shadowOf(list).performItemClick(0);
		assertEquals("", LocaleHelper.getSavedCode(wnd));
		assertNull(App2SdApplication.getInstance().helper.locale);
		assertEquals(LocaleHelper.getDefaultLocale(), Locale.getDefault());
		// The window finishes and starts a new PrefWnd, so the screen is rebuilt in the new
		// language.
		assertTrue(wnd.isFinishing());
		assertEquals(PrefWnd.class.getName(), shadowOf(wnd).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void shareMoreAppsAndViewOnPlayStartTheirIntents() {
		ActivityController<PrefWnd> c = Robolectric.buildActivity(PrefWnd.class);
		PreferenceManager pm = prefs(c);
		String pkg = c.get().getPackageName();
		click(pm, "share");
		Intent share = shadowOf(c.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));
		click(pm, "more_apps");
		// This start is recorded on the application's shadow rather than the window's, so it is
		// made through the application context.
		Intent more = shadowOf(c.get().getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());

		MoveAppsWnd moveWnd = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		// The drawer handler is called directly with a RoboMenuItem carrying the item id, with no
		// drawer interaction.
		moveWnd.onDrawerMenuItemSelected(new RoboMenuItem(ViewIds3.menu_view_on_play));
		assertEquals("market://details?id=" + pkg, shadowOf(moveWnd).getNextStartedActivity().getDataString());
	}
}
