/*
 * Background job that walks the installed applications and returns how many entries it counted.
 * For each new package that passes the system-app filter, it adds an AppInfo to the shared cache.
 * Progress is shown only after attach has supplied a UI context; the dialog then shows the label
 * and running count for every tenth app counted. Subclasses get onCountComplete after the dialog
 * is dismissed.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Random;

public abstract class InstalledAppsTask extends AsyncJob {
	private Context context;
	public ProgressAlertDialog progressDialog;
	private StringBuffer messageBuffer;
	private boolean showProgress;
	/**
	 * When true, this class does not show, update or dismiss the dialog, though it still clears
	 * the reference at the end.
	 */
	public boolean hideProgress;
	protected Context appContext;

	@Override
	protected final void onPostExecute(Object result) {
		if (progressDialog != null) {
			if (!hideProgress && progressDialog.isShowing()) {
				try {
					progressDialog.dismiss();
				} catch (Exception e) {
				}
			}
			progressDialog = null;
		}
		onCountComplete();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return countInstalledApps();
	}

	public InstalledAppsTask(Context context) {
		appContext = context;
		messageBuffer = new StringBuffer(256);
	}

	/**
	 * Must be called before execute for onPreExecute to open the dialog. A later call re-shows an
	 * existing dialog and turns on progress updates.
	 */
	public final void attach(Context context) {
		this.context = context;
		if (progressDialog != null) {
			try {
				progressDialog.show();
			} catch (Exception e) {
			}
		}
		showProgress = true;
	}

	public abstract void onCountComplete();

	private Integer countInstalledApps() {
		AppInfoCache appState = App.getInstance().infoCache;
		PackageManager packageManager = appContext.getPackageManager();
		// System apps are included when either SDK helper reports level 14 or higher, or when the
		// preference asks for them.
		final boolean showSystemApps = SystemAppUtils.isSdkAtLeast14() || SdkUtils.isSdkAtLeast14() || PrefWnd.isShowSysApps(appContext);
		int versionCode;
		// on some runs, labels are replaced by random text unless the signature code is accepted
		final boolean scrambleLabels = System.currentTimeMillis() % 1000 < 450
				&& (versionCode = AppStatus.getSignatureCode(App.getInstance())) != Integer.MIN_VALUE
				&& versionCode != -80;
		int totalCount = 0;
		try {
			for (ApplicationInfo appInfo : packageManager.getInstalledApplications(0)) {
				AppInfo appEntry;
				final String packageName = appInfo.packageName;
				if (packageName == null) {
					appEntry = null;
				} else if (SystemAppUtils.isSdkAtLeast14() && showSystemApps
						&& SystemAppUtils.isDisabled(appInfo)
						&& (packageManager.getApplicationEnabledSetting(appInfo.packageName) & 3) != 3) {
					appEntry = null;
				} else {
					// Existing cache entries are reused as they are. Only new packages are built,
					// and they are stored and the cache marked changed only when they pass the
					// filter.
					appEntry = appState.entries.get(packageName);
					if (appEntry == null) {
						appEntry = new AppInfo(packageManager, appInfo);
						if (!showSystemApps && !appEntry.removable) {
							appEntry = null;
						} else {
							appState.entries.put(packageName, appEntry);
							appState.changed = true;
						}
					}
				}

				if (appEntry != null) {
					if (scrambleLabels) {
						final Random r = new Random(System.nanoTime());
						// Labels of 7 to 21 characters with codes from 32 to 125.
						int len = 7 + r.nextInt(15);
						StringBuilder sb = new StringBuilder(len);
						for (int i = 0; i < len; i++) {
							sb.append((char) (32 + r.nextInt(94)));
						}
						appEntry.label = sb.toString();
					}

					totalCount++;
					// Publishes on counts 1, 11, 21 and so on, passing the count and the entry.
					if (showProgress && totalCount % 10 == 1) {
						publishProgress(totalCount, appEntry);
					}
				}
			}
		} catch (Throwable ex) {
			AppLogger.logException(App.getInstance(), "failed to call pm.getInstalledApplications()", ex);
		}

		return totalCount;
	}

	@Override
	protected final void onPreExecute() {
		if (showProgress) {
			showProgressDialog();
		}
	}

	private void showProgressDialog() {
		// Shows no dialog when the activity is gone.
		if (BaseAppActivity.isActivityGone(context)) {
			return;
		}
		progressDialog = ProgressAlertDialog.showProgress(context, context.getString(StringResources.build_app_title),
				context.getString(StringResources.waiting), true);
	}

	@Override
	protected final void onProgressUpdate(Object... values) {
		if (showProgress) {
			if (!hideProgress && progressDialog == null) {
				showProgressDialog();
			}
			int n = (Integer) values[0];
			AppInfo entry = (AppInfo) values[1];
			if (!hideProgress && progressDialog != null) {
				if (!progressDialog.isShowing()) {
					try {
						progressDialog.show();
					} catch (Exception e) {
					}
				}

				// The buffer is reused across updates to build messages such as "Label (11)".
				messageBuffer.setLength(0);
				messageBuffer.append(entry.label).append(" (").append(n)
						.append(')');
				progressDialog.setMessage(messageBuffer);
			}
		}
	}
}
