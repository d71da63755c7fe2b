/*
 * Exercises export of the app list to app_list.csv and import back. setUp installs a user app and
 * a system app; loadApps resets and reloads AppInfoCache. Background jobs are finished with drain,
 * often twice, since a job's result can queue another. The export test shows the automatic and the
 * Settings export create folders but no CSV, then exports directly. The import tests write lists
 * by hand, open ImportActivity with newest folders first, reach AppListActivity, which preselects
 * packages not installed and opens a store page per selected app, and cover rename, delete and
 * unreadable lists.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.ContextMenu;
import android.widget.AdapterView;
import android.widget.EditText;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

/** Export of the app list to app_list.csv, and its import back into the install list. */
@RunWith(RobolectricTestRunner.class)
public class ExportImportTest {
	private Context ctx;

	@Before
	public void setUp() {
		ctx = RuntimeEnvironment.getApplication();
		HideAppsTest.install("com.example.user", 0, true);
		// The system app is expected to be left out of the export, which keeps one row per
		// removable app.
		HideAppsTest.install("com.example.sys", ApplicationInfo.FLAG_SYSTEM, true);
	}

	/** Runs the background jobs queued so far (AsyncJob's serial executor), then their results. */
	private static void drain() throws Exception {
		// AsyncTask.execute uses the serial executor, so this no-op task finishes only after every
		// task queued before it; get blocks until then and idling delivers their results. Work
		// those results queue is not covered, hence drain is called twice.
		FutureTask<Void> last = new FutureTask<Void>(() -> null);
		AsyncTask.execute(last);
		last.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void loadApps() throws Exception {
		AppInfoCache cache = App2SdApplication.getInstance().infoCache;
		// Reset forces a full reload rather than reusing entries from an earlier test.
		cache.reset();
		final boolean[] loaded = new boolean[1];
		// A one-element array lets the lambda record the outcome, since it cannot assign a local.
		cache.startLoading(ctx, ok -> loaded[0] = ok);
		drain();
		drain();
		assertTrue(loaded[0]);
	}

	@Test
	public void exportWritesOneRowPerAppBehindSignatureCheck() throws Exception {
		loadApps();
		// the automatic export after the load made its folder; ExportTask's signature check refused the CSV
		File[] dirs = AppListStorage.listExportDirs(ctx);
		// The automatic export after loading made one folder with the "latest_" prefix.
		assertEquals(1, dirs.length);
		assertTrue(dirs[0].getName().startsWith("latest_"));
		assertFalse(new File(dirs[0], "app_list.csv").exists());
		// so did Settings' export, into a dated folder
		PreferenceManager pm = Robolectric.buildActivity(PrefWnd.class).setup().get()
				.getPreferenceProxy().getPreferenceManager();
		Preference export = pm.findPreference("export");
		export.getOnPreferenceClickListener().onPreferenceClick(export);
		drain();
		dirs = AppListStorage.listExportDirs(ctx);
		// Settings added a second folder; index 1 relies on the order listExportDirs returns.
		assertEquals(2, dirs.length);
		assertFalse(new File(dirs[1], "app_list.csv").exists());

		// Marking the user app ignored lets the rows show the ignored flag per package.
		PrefWnd.addIgnored(ctx, "com.example.user");
		// The direct call writes the CSV that the earlier exports refused.
		assertTrue(AppListStorage.exportAppList(ctx, dirs[1]));
		ArrayList<PseudoAppObj> rows = AppListStorage.importAppList(dirs[1]);
		ArrayList<String> pkgs = new ArrayList<>();
		for (PseudoAppObj app : rows) {
			pkgs.add(app.packageName);
			assertEquals(app.packageName.equals("com.example.user"), app.ignored);
		}
		assertEquals("one row per removable app", new HashSet<>(Arrays.asList(ctx.getPackageName(), "com.example.user")),
				new HashSet<>(pkgs));
		// The size check rules out duplicate rows the set comparison would hide.
		assertEquals(2, pkgs.size());
	}

	@Test
	public void importListsNewestFirstAndInstallsTheMissingApps() throws Exception {
		File io = AppListStorage.getExportDir(ctx);
		writeList(new File(io, "2026-01-01_10-00-00"), "com.example.old");
		// The newer list holds the installed user app and two packages that are not installed.
		writeList(new File(io, "2026-03-01_10-00-00"), "com.example.user", "com.example.gone1", "com.example.gone2");
		ActivityController<ImportActivity> ic = Robolectric.buildActivity(ImportActivity.class).setup();
		ImportActivity imp = ic.get();
		// Folders are listed newest first.
		assertEquals("2026-03-01_10-00-00", imp.dirs.get(0).getName());
		assertEquals("2026-01-01_10-00-00", imp.dirs.get(1).getName());

		// Tapping the newest entry reads its CSV in the background, then starts AppListActivity.
		imp.onItemClick(null, null, 0, 0);
		drain();
		Intent list = shadowOf(imp).getNextStartedActivity();
		assertEquals(AppListActivity.class.getName(), list.getComponent().getClassName());

		ActivityController<AppListActivity> lc = Robolectric.buildActivity(AppListActivity.class, list).setup();
		AppListActivity apps = lc.get();
		drain();
		drain();
		// Only packages missing from the device are preselected.
		assertEquals(new HashSet<>(Arrays.asList("com.example.gone1", "com.example.gone2")), apps.selected);

		// OK opens one store page for result at a time; its id query parameter is a selected
		// package.
		apps.okayButton.performClick();
		Intent market = shadowOf(apps).getNextStartedActivityForResult().intent;
		String first = market.getData().getQueryParameter("id");
		assertTrue(apps.selected.contains(first));
		// Returning a result moves the queue on to the next package.
		shadowOf(apps).receiveResult(market, 0, null);
		String second = shadowOf(apps).getNextStartedActivityForResult().intent.getData().getQueryParameter("id");
		assertNotEquals(first, second);
		assertTrue(apps.selected.contains(second));

		// the queue is done: the list reloads
		shadowOf(apps).receiveResult(market, 0, null);
		// After the last result the pending queue is cleared and the list reloads.
		assertNull(apps.pendingMarketIds);
		drain();
		drain();
		// the user installed one; the package broadcast reloads the list
		HideAppsTest.install("com.example.gone1", 0, true);
		// Announces the newly installed package the way the system would.
		ctx.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.gone1")));
		// Advances the clock three seconds so delayed work posted by the receiver runs.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		drain();
		drain();
		// The installed package drops out of the selection; the other stays.
		assertEquals(Collections.singleton("com.example.gone2"), apps.selected);
		assertFalse(apps.isFinishing());

		// without a store app nothing opens, and a refresh lists the apps again
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		// With activity checks on, a store intent with no handler must not throw, and nothing is
		// recorded as started.
		shadowOf(apps).clearNextStartedActivities();
		apps.okayButton.performClick();
		assertNull(shadowOf(apps).getNextStartedActivity());
		apps.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_refresh));
		drain();
		drain();
		// The refresh lists all three packages of the list again.
		assertEquals(3, apps.listView.getAdapter().getCount());
	}

	@Test
	public void importRenamesDeletesAndReportsUnreadableFolders() throws Exception {
		File io = AppListStorage.getExportDir(ctx);
		writeList(new File(io, "2026-01-01_10-00-00"), "com.example.a");
		writeList(new File(io, "2026-02-01_10-00-00"), "com.example.b");
		ImportActivity imp = Robolectric.buildActivity(ImportActivity.class).setup().get();

		// Renames the entry at position 1, the older folder, through the dialog's text field; the
		// renamed entry keeps its position.
		imp.onContextItemSelected(contextItem(ViewIds3.menu_rename, 1));
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(rename).getView()).setText("mine");
		rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(new File(io, "mine").isDirectory());
		assertEquals("mine", imp.dirs.get(1).getName());

		// Deletes the entry at position 0, the newer folder, after confirming.
		imp.onContextItemSelected(contextItem(ViewIds3.menu_del, 0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(new File(io, "2026-02-01_10-00-00").exists());
		assertEquals(1, imp.dirs.size());

		// a folder without a list: the import reports the read error and opens nothing
		File empty = new File(io, "2026-09-01_10-00-00");
		empty.mkdirs();
		// A refresh makes the new folder appear in the list before its index is looked up.
		imp.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_refresh));
		imp.onItemClick(null, null, imp.dirs.indexOf(empty), 0);
		drain();
		assertNull(shadowOf(imp).getNextStartedActivity());
		// The error message names the missing file.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("app_list.csv"));

		// a list whose code size is no number: the import reports it as well
		File edited = new File(io, "2026-10-01_10-00-00");
		edited.mkdirs();
		// A row whose code_size is not a plain number; the error message is expected to quote it.
		Files.write(new File(edited, "app_list.csv").toPath(),
				"version=2\npkg_name\tapp_name\ton_external\tignored\tcode_size\ncom.example.c\tC\tN\tN\t4 KB\n".getBytes());
		imp.onOptionsItemSelected(new RoboMenuItem(ViewIds3.menu_refresh));
		imp.onItemClick(null, null, imp.dirs.indexOf(edited), 0);
		drain();
		assertNull(shadowOf(imp).getNextStartedActivity());
		// No progress dialog is left open after the failure.
		assertNull(imp.progressDialog);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("4 KB"));
	}

	/**
	 * RoboMenuItem carries no menu info, so this one supplies the list position and id a
	 * long-press would give.
	 */
	private static RoboMenuItem contextItem(int id, final int pos) {
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, pos, pos);
			}
		};
	}

	/**
	 * Writes a list in the format import reads: the version line, the column names, then one row
	 * per package with its name as app name, "N" flags and a code size of 4096.
	 */
	private static void writeList(File dir, String... pkgs) throws Exception {
		dir.mkdirs();
		CsvWriter w = new CsvWriter(new FileWriter(new File(dir, "app_list.csv")));
		w.writeNext(new String[] { "version=2" });
		w.writeNext(new String[] { "pkg_name", "app_name", "on_external", "ignored", "code_size" });
		for (String pkg : pkgs) {
			w.writeNext(new String[] { pkg, pkg, "N", "N", "4096" });
		}
		w.close();
	}
}

