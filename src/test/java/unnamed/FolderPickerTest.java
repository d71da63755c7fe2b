/*
 * Drives the export-folder picker the way a user would and checks what Settings keeps afterwards.
 * The first test calls the Settings window's io_path preference to get the picker's start intent
 * and builds the picker from that same intent, so its extras reach it. It then clicks list rows,
 * the new-folder menu item and Confirm, and feeds the picker's result back to Settings by hand.
 * The helpers idle the main looper after each action, so dialogs, toasts and posted work happen
 * before the next check.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The export-folder picker: browse, create a folder, confirm; Settings stores the choice. */
@RunWith(RobolectricTestRunner.class)
public class FolderPickerTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Opens the new-folder dialog through the options menu, types the name and presses OK. The
	 * idle after the menu lets the dialog appear before getLatestAlertDialog reads it, and the
	 * idle after OK runs what the click posts, such as the toast the second test reads.
	 */
	private static void createFolder(BaseThemedActivity picker, String name) {
		picker.onOptionsItemSelected(new RoboMenuItem(ViewIds3.new_folder_item));
		idle();
		AlertDialog dlg = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) dlg.findViewById(ViewIds3.folder_name)).setText(name);
		dlg.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Returns the first row whose item equals the name, or -1; only String items can match, since
	 * equals is called on the name.
	 */
	private static int indexOf(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			if (name.equals(list.getItemAtPosition(i))) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void pickCreateAndConfirmStoresExportFolder() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "Docs").mkdirs();
		PrefWnd settings = Robolectric.buildActivity(PrefWnd.class).setup().get();
		PreferenceManager pm = settings.getPreferenceProxy().getPreferenceManager();
		Preference ioPath = pm.findPreference("io_path");
		// Calling the click listener directly makes Settings start the picker for result, which
		// the next line collects.
		ioPath.getOnPreferenceClickListener().onPreferenceClick(ioPath);
		Intent pick = shadowOf(settings).getNextStartedActivityForResult().intent;
		assertEquals(BaseThemedActivity.class.getName(), pick.getComponent().getClassName());

		// the default export folder does not exist yet: the picker opens at external storage
		BaseThemedActivity picker = Robolectric.buildActivity(BaseThemedActivity.class, pick).setup().get();
		ListView list = (ListView) picker.findViewById(ViewIds3.directoryList);
		TextView path = (TextView) picker.findViewById(ViewIds3.txtvSelectedFolder);
		assertEquals(root.getAbsolutePath(), path.getText().toString());
		shadowOf(list).performItemClick(indexOf(list, "Docs"));
		assertEquals(new File(root, "Docs").getAbsolutePath(), path.getText().toString());

		createFolder(picker, "export");
		File created = new File(root, "Docs/export");
		assertTrue(created.isDirectory());
		// the directory observer refreshes the listing with the new folder
		BugReportTest.await(() -> indexOf(list, "export") >= 0);
		shadowOf(list).performItemClick(indexOf(list, "export"));
		assertEquals(created.getAbsolutePath(), path.getText().toString());
		picker.findViewById(ViewIds3.btnConfirm).performClick();
		assertTrue(picker.isFinishing());
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(picker).getResultCode());

		// Hands the picker's result code and intent back to Settings as onActivityResult would;
		// Settings then stores the folder and shows it as the preference summary.
		shadowOf(settings).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(created.getAbsolutePath(), PrefWnd.getIoPath(settings));
		assertEquals(created.getAbsolutePath(), ioPath.getSummary());
	}

	@Test
	public void existingFolderIsNotCreatedAgainAndUpStopsAtRoot() {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "export").mkdirs();
		// Opens the picker straight at external storage, where export already exists, so creating
		// export again must only show the already-exists toast.
		Intent pick = new Intent().putExtra("init_dir", root.getAbsolutePath()).putExtra("new_dir_name", "export");
		BaseThemedActivity picker = Robolectric.buildActivity(BaseThemedActivity.class, pick).setup().get();
		createFolder(picker, "export");
		assertEquals(picker.getString(ResourceIds2.bab_create_folder_error_already_exists), ShadowToast.getTextOfLatestToast());

		TextView path = (TextView) picker.findViewById(ViewIds3.txtvSelectedFolder);
		// Twenty presses of up, with the assertion that the path then reads /, show that the
		// picker stops at the root instead of climbing further.
		for (int i = 0; i < 20; i++) {
			picker.upButton.performClick();
		}
		assertEquals("/", path.getText().toString());

		// with no current folder the dialog's OK tells of the error
		picker.currentDir = null;
		createFolder(picker, "new");
		assertEquals(picker.getString(ResourceIds2.bab_create_folder_error), ShadowToast.getTextOfLatestToast());
	}
}
