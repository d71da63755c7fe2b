/*
 * Drives the bug-report flow under Robolectric. The Settings "report_bug" preference starts
 * HistoryWnd, whose log view fills in after background loading, and HistoryWnd's email menu item
 * builds an ACTION_SEND intent. The await helper polls a condition while idling the main looper,
 * because the log loading and the report assembly finish off the main thread and post their
 * results back to it. The sending test swaps the su lookup for a command with no output and clears
 * RootChecker's cached result, so the report's root line is computed fresh.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.Preference;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.history.HistoryWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** App log and bug report: Settings "report bug" opens HistoryWnd with the log; its menu sends the report. */
@RunWith(RobolectricTestRunner.class)
public class BugReportTest {
	/**
	 * Application context shared by the tests: it resolves the compared strings and is the context
	 * AppLogger writes through.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	/** Idles the main looper until done holds (the jobs run on AsyncTask's threads). */
	static void await(Callable<Boolean> done) throws Exception {
		// At most 1000 passes of 10 ms, about ten seconds; each pass idles the main looper so
		// results posted from worker threads are delivered, and the loop ends as soon as done
		// holds.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// done is called once more after the loop, so a timeout fails with "timed out"; the
		// condition must therefore be safe to call repeatedly.
		assertTrue("timed out", done.call());
	}

	/**
	 * Opens HistoryWnd as a tap in Settings would, then builds it from the exact intent PrefWnd
	 * started so any extras it set are kept.
	 */
	private HistoryWnd openFromSettings() {
		PrefWnd prefs = Robolectric.buildActivity(PrefWnd.class).setup().get();
		Preference bug = prefs.getPreferenceProxy().getPreferenceManager().findPreference("report_bug");
		bug.getOnPreferenceClickListener().onPreferenceClick(bug);
		Intent next = shadowOf(prefs).getNextStartedActivity();
		// Fails here if the preference started some other activity, before HistoryWnd is built
		// from it.
		assertEquals(HistoryWnd.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(HistoryWnd.class, next).setup().get();
	}

	@Test
	public void reportBugOpensTheLogWindowShowingTheLog() throws Exception {
		// With nothing logged yet, the view should settle on the no-log string; the view is final
		// so the await lambda can read it.
		final TextView empty = HistoryWnd.getLogView(openFromSettings());
		await(() -> app.getString(R.string.bl_pref_no_app_log).equals(empty.getText().toString()));

		AppLogger.log(app, "moved com.example.x");
		AppLogger.logValue(app, "cache", 42);
		// A new window is opened because the first one loaded the log before these entries
		// existed.
		final TextView log = HistoryWnd.getLogView(openFromSettings());
		await(() -> log.getText().toString().contains("moved com.example.x"));
		// Relies on both entries arriving in the same load as the first one awaited.
		assertTrue(log.getText().toString().contains("cache: 42"));
	}

	@Test
	public void menuSendsTheReportWithTheLogAttached() throws Exception {
		AppLogger.log(app, "moved com.example.x");
		// an unrooted device: the su lookup runs and prints nothing
		String[] lookup = RootCommand.CHECK_SU_BINARY.command;
		// "true" exits with no output, so the root check sees an unrooted device; the field is a
		// mutable static shared with other tests.
		RootCommand.CHECK_SU_BINARY.command = new String[] {"true"};
		// Without clearing the cache, a root result from an earlier test would be reused and the
		// new command never run.
		ReflectionHelpers.setStaticField(RootChecker.class, "rootCache", null);
		final HistoryWnd wnd = Robolectric.buildActivity(HistoryWnd.class).setup().get();
		assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_email));
		// peek leaves the intent queued so getNextStartedActivity below still returns it.
		await(() -> shadowOf(wnd).peekNextStartedActivity() != null);
		// Restored only after the report exists, because the lookup runs while the report is
		// assembled.
		RootCommand.CHECK_SU_BINARY.command = lookup;

		Intent send = shadowOf(wnd).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertNotNull(send.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(send.getStringExtra(Intent.EXTRA_SUBJECT).endsWith(" log"));
		String text = send.getStringExtra(Intent.EXTRA_TEXT);
		// String.contains matches literally, so the "$" in two parts is a real character the body
		// must hold.
		for (String part : new String[] {"pkg:" + app.getPackageName() + "$", "\npackage info\n", "\nsettings\n",
				"\nsystem info\n", "\ndisplay info\n", "external storage path:", "internal storage path:",
				"grid style:", "rooted:false$"}) {
			assertTrue(part, text.contains(part));
		}
		Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
		String attached = new String(Files.readAllBytes(new File(log.getPath()).toPath()), StandardCharsets.UTF_8);
		assertTrue(attached.contains("moved com.example.x"));
		// the log is attached, not repeated in the text; the fragment is gone, so a second tap reports anew
		assertFalse(text.contains("moved com.example.x"));
		assertNull(wnd.getSupportFragmentManager().findFragmentByTag(BugReportFragment.class.getName()));

		// the log file cannot be written: the log goes in the text, nothing attached
		new File(log.getPath()).delete();
		new File(log.getPath()).mkdir();
		assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_email));
		await(() -> shadowOf(wnd).peekNextStartedActivity() != null);
		send = shadowOf(wnd).getNextStartedActivity();
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("moved com.example.x"));
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
