/*
 * Imports one export folder off the UI thread. onPreExecute shows a progress dialog, and
 * doInBackground parses the first File parameter with importAppList. onPostExecute dismisses the
 * dialog; a null result shows the last storage message in an alert, and a list opens
 * AppListActivity with the apps and the folder name.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.app.AlertDialog;

import com.lorsaza.gphone.app2sd.IO.PseudoAppObj;

import java.io.File;
import java.util.ArrayList;

final class ImportTask extends AsyncJob
{
	final ImportActivity activity;
	/**
	 * Written in doInBackground and read in onPostExecute; it is set whenever the result is
	 * non-null.
	 */
	private File dir;

	ImportTask(ImportActivity ctx)
	{
		activity = ctx;
	}

	@Override
	protected final void onPostExecute(Object obj)
	{
		ArrayList<PseudoAppObj> apps = (ArrayList<PseudoAppObj>)obj;

		if (activity.progressDialog != null)
		{
			activity.progressDialog.dismiss();
			activity.progressDialog = null;
		}

		// Null also covers an empty or null first parameter, and in that case getLastMessage may
		// hold no text.
		if (apps == null)
		{
			if (!BaseAppActivity.isActivityGone(activity))
			{
				new AlertDialog.Builder(activity)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(StringResources.pref_import_title)
					.setMessage(AppListStorage.getLastMessage())
					.setPositiveButton(android.R.string.ok, null)
					.show();
			}
		}
		else
		{
			Intent intent = new Intent(activity, AppListActivity.class);
			intent.putExtra(AppListActivity.EXTRA_APPS, apps);
			intent.putExtra(AppListActivity.EXTRA_DIR_NAME, dir.getName());
			activity.startActivity(intent);
		}
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		ArrayList<PseudoAppObj> apps = null;

		File dirs[] = (File[])params;
		if (dirs.length > 0 && dirs[0] != null)
		{
			dir = dirs[0];
			apps = AppListStorage.importAppList(dir);
		}

		return apps;
	}

	@Override
	protected final void onPreExecute()
	{
		// Cleared first, so a finishing activity is left with no dialog reference.
		activity.progressDialog = null;
		if (!BaseAppActivity.isActivityGone(activity))
		{
			Resources res = activity.getResources();
			activity.progressDialog = ProgressAlertDialog.showProgress(activity,
				res.getString(StringResources.pref_import_title),
				res.getString(StringResources.wait), false);
		}
	}
}
