/*
 * Background job that writes the app list to the chosen file for ExportHelper, with a progress
 * dialog and a result dialog unless silent. doInBackground stores the file passed to execute, and
 * onPostExecute reads it back to name it in the success message. The export only runs when
 * AppStatus.getSignatureCode returns MIN_VALUE or -80; otherwise the result is false.
 */
package unnamed;

import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;

import java.io.File;

final class ExportTask extends AsyncJob {
	final ExportHelper owner;
	private File targetFile;
	private boolean silent;

	/**
	 * In fullscreen mode, when no pro license is found, clears the cacheCleared option.
	 */
	ExportTask(ExportHelper owner, boolean silent) {
		this.owner = owner;
		App app = App.getInstance();
		if (app.fullscreen && LicWnd.findProLicense(owner.context) == null) {
			CacheOptions.getInstance().cacheCleared = false;
		}
		this.silent = silent;
	}

	@Override
	protected final void onPreExecute() {
		if (!silent) {
			Resources resources = owner.context.getResources();
			owner.progressDialog = ProgressAlertDialog.showProgress(owner.context,
					resources.getString(StringResources.pref_export_title), resources.getString(StringResources.wait), false);
		}
	}

	@Override
	protected final void onPostExecute(Object result) {
		boolean ok = (Boolean) result;
		if (owner.progressDialog != null) {
			owner.progressDialog.dismiss();
			owner.progressDialog = null;
		}
		if (!silent) {
			// When the activity is gone, this branch is taken whatever the result, and the dialog
			// below is skipped.
			if (ok || BaseAppActivity.isActivityGone(owner.context)) {
				String absFileName = targetFile.getAbsolutePath();
				if (absFileName != null) {
					String msg = owner.context.getResources().getString(StringResources.io_ok_to_export,
							absFileName);
					if (!BaseAppActivity.isActivityGone(owner.context)) {
						new AlertDialog.Builder(owner.context)
								.setTitle(StringResources.pref_export_title).setMessage(msg)
								.setPositiveButton(android.R.string.ok, null).show();
					}
				}
			} else {
				new AlertDialog.Builder(owner.context).setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(StringResources.pref_export_title).setMessage(AppListStorage.getLastMessage())
						.setPositiveButton(android.R.string.ok, null).show();
			}
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Only the first file is used; an empty array or a null file gives false.
		File[] files = (File[]) params;
		if (files.length > 0) {
			File file = files[0];
			if (file != null) {
				targetFile = file;

				int versionCode = AppStatus.getSignatureCode(owner.context);
				if (versionCode == Integer.MIN_VALUE || versionCode == -80) {
					return AppListStorage.exportAppList(owner.context, targetFile);
				}
			}
		}
		return false;
	}
}
