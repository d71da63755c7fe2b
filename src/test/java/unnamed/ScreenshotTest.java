/*
 * Drives the screenshot flow of MoveAppsWnd under Robolectric. Clicking the screenshot menu item
 * leads to a started ScreenshotShareWnd intent that carries the PNG path, and the tests poll for
 * it with BugReportTest.await. The share window is then built from that same intent to check its
 * image, share and delete actions. The second test puts a plain file where the screenshot folder
 * goes to reach the error dialog, then removes it and retries.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.lorsaza.gphone.app2sd.scrsht.ScreenshotShareWnd;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Screenshot and share: menu "screenshot" saves a PNG that ScreenshotShareWnd shows, shares and deletes. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotTest {
	/** The window's size loader waits for a scan this test doesn't run: end it, so no scan stays flagged. */
	@After
	public void releaseSizeLoaders() throws Exception {
		AppMgrSrvcTest.releaseWaitingLoaders();
	}

	@Test
	public void menuScreenshotSavesThePngAndTheShareWindowSharesAndDeletesIt() throws Exception {
		final MoveAppsWnd wnd = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_screenshot));
		// The start is not recorded at once, so the test polls for it; peek leaves the intent
		// queued for getNextStartedActivity below.
		BugReportTest.await(() -> shadowOf(wnd).peekNextStartedActivity() != null);
		Intent open = shadowOf(wnd).getNextStartedActivity();
		assertEquals(ScreenshotShareWnd.class.getName(), open.getComponent().getClassName());
		File png = new File(open.getStringExtra(ScreenshotShareWnd.EXTRA_PATH));
		assertTrue(png.getName().endsWith(".png"));
		// decodeFile returns null for a missing or non-image file, so this checks that real PNG
		// data was written.
		assertNotNull(BitmapFactory.decodeFile(png.getPath()));
		// By the time the share window is started, the saver no longer flags a capture as running.
		assertFalse(ScreenshotSaver.inProgress);

		// Building from the same intent hands the window EXTRA_PATH, so it loads the file that was
		// just saved.
		ScreenshotShareWnd share = Robolectric.buildActivity(ScreenshotShareWnd.class, open).setup().get();
		assertNotNull(((ImageView) share.findViewById(R.id.image)).getDrawable());
		assertTrue(shadowOf(share).clickMenuItem(R.id.menu_share));
		// The share item starts a chooser, and the send intent itself is carried inside it as
		// EXTRA_INTENT.
		Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		// The stream is a file URI for the saved PNG, so the receiving app reads that file
		// directly.
		assertEquals(Uri.fromFile(png), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(share.getString(R.string.screenshot_share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).length() > 0);

		assertTrue(shadowOf(share).clickMenuItem(R.id.menu_del));
		// Delete removes the file from storage and closes the window.
		assertFalse(png.exists());
		assertTrue(share.isFinishing());
	}

	@Test
	public void withNoScreenshotFolderItTellsSoAndCanBeRetried() throws Exception {
		final MoveAppsWnd wnd = Robolectric.buildActivity(MoveAppsWnd.class).setup().get();
		// a file where the screenshot folder goes
		new File(wnd.getExternalFilesDir(null), "screenshot").createNewFile();
		assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_screenshot));
		final String title = wnd.getString(R.string.screenshot_no_sd_title);
		// Other dialogs may be the latest one, so the wait also matches the title against the
		// no-SD title.
		BugReportTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle())));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// On this failure no share window is started.
		assertNull(shadowOf(wnd).getNextStartedActivity());

		// With the blocking file removed, the same menu item now reaches the share window.
		new File(wnd.getExternalFilesDir(null), "screenshot").delete();
		assertTrue(shadowOf(wnd).clickMenuItem(R.id.menu_screenshot));
		BugReportTest.await(() -> shadowOf(wnd).peekNextStartedActivity() != null);
	}
}
