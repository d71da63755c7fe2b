/*
 * Builds a plain-text diagnostic report off the UI thread and hands it to an email app. show()
 * adds one headless instance under TAG, and initTask starts the task. runInBackground calls
 * appendReport, which fills a StringBuilder section by section and may write the app log plus the
 * mount table to log.txt. The reportFile field carries that file from the background step to
 * onTaskResult, which sends the text through webMail with the file attached and then removes the
 * fragment. Most report lines take the form key:value$ followed by a newline.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;
import com.lorsaza.gphone.base.ga.blCampaignTrackingReceiver;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class BugReportFragment extends TaskFragment<Object, Void, Object> {	
	/**
	 * Fragment tag built from the class name; show() looks it up, so a second call while one is
	 * attached adds nothing.
	 */
	private static final String TAG = BugReportFragment.class.getName();
	
	/**
	 * Set on the background thread by runInBackground, then read and cleared in onTaskResult; null
	 * means the log went into the report text instead of a file.
	 */
	private File reportFile;
	
	@Override
	public final void onTaskResult(Object result) {
		// A null result means runInBackground found no activity, so nothing is sent and the fragment
		// is left in place.
		final String msg = (String) result;
		if (msg != null) {
			final Context context = getActivity();
			if (context != null) {
				webMail(context, reportFile, msg);
			}

			reportFile = null;

			// Finds itself by its own tag and removes itself; commitAllowingStateLoss lets the
			// removal go through even if the activity has already saved its state by the time the
			// background result arrives.
			FragmentManager fm = getFragmentManager();		
			BugReportFragment frag = (BugReportFragment) fm.findFragmentByTag(getTag());
			if (frag != null) {
				fm.beginTransaction().remove(frag).commitAllowingStateLoss();
			}
		}
	}
	
	/**
	 * Sends the report as text/plain through any app that handles ACTION_SEND; when reportFile is
	 * null the body text carries the whole report.
	 */
	private static void webMail(Context context, File reportFile, String report) {
		App2SdApplication app = App2SdApplication.getInstance();
		final String email = "feedback@mail.example";
		final String email2 = "feedback-hide@mail.example";
		final String subject = app.pkgTitle + " log";
		final String body = report;

		try {
			// When the CacheOptions dirty flag is set, the report goes to the second address
			// constant, otherwise to the first; EXTRA_EMAIL takes an array even for one recipient.
			String targetEmail[] = CacheOptions.getInstance().dirty ? new String[] {email2}: new String[] {email};
			final Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_EMAIL, targetEmail);
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
			intent.putExtra(Intent.EXTRA_TEXT, body);

			if (reportFile != null) {
				// The log goes as an attachment.
				intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(reportFile));
			}
			intent.setType("text/plain");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// Reached when no app handles ACTION_SEND for text/plain, so the user sees an alert
			// instead of the app crashing.
			new AlertDialog.Builder(context)
			.setTitle(StringResources.err_title)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setMessage("No Email app found from your phone!")
			.setPositiveButton(android.R.string.ok, null)
			.show();
		}
	}
	
	/**
	 * Runs off the UI thread; the report file is kept in a field so onTaskResult can attach it.
	 */
	@Override
	public final Object runInBackground() {
		Context context = getActivity();
		if (context == null) {
			return null;
		}

		StringBuilder rpt = new StringBuilder(1024);
		// appendReport fills rpt and returns the written log file, or null when the log text was
		// appended inline to rpt.
		reportFile = appendReport(context, rpt);

		return rpt.toString();
	}
	
	/**
	 * Adds the headless fragment under TAG unless one is already attached, so repeated calls while
	 * a report is being built do not start a second one.
	 */
	public static void show(BaseAppActivity activity) {
		FragmentManager fm = activity.getSupportFragmentManager();
		BugReportFragment frag = (BugReportFragment) fm.findFragmentByTag(TAG);
		
		if (frag == null) {
			frag = new BugReportFragment();		
			fm.beginTransaction().add(frag, TAG).commit();
		}
	}
	
	@Override
	public final void initTask() {
		// No parameters are passed; runInBackground gathers everything from the attached activity.
		execute(new Object[0]);
	}
	
	@Override
	public final void onTaskStarted() {
		Context context = getActivity();
		if (context != null) {
			Toast.makeText(context,
					StringResources.bl_waiting,
					Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Appends package info, settings, system info and display info in that order, then handles the
	 * log; the prompt line is written both first and last. The log goes to log.txt when a
	 * directory exists and the write succeeds, and that File is returned; otherwise the log is
	 * appended to rpt after a separator and null is returned.
	 */
	private static File
	appendReport(Context context, StringBuilder rpt) {
		rpt.append("Please describe the problem: \n");

		//package information
		App2SdApplication app = App2SdApplication.getInstance();
		String ver = app.versionName;
		// The build time in milliseconds is printed with a two-digit year, 24-hour time and a
		// numeric zone offset, formatted in the US locale so digits are not localised.
		String buildTime = new SimpleDateFormat("yy/MM/dd HH:mm:ssZ", Locale.US).format(
				new Date(AppSignatureHelper.getBuildTime(context)));
		String pkgName = context.getPackageName();
		boolean systemApp = DeviceInfo.isSystemApp(context);
		boolean foSd = SdkVersion.isOnSdCard(context);
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		long memSz = ProcessMemory.getAppMemoryBytes(am);
		int storageType = app.appVersionCode;

		rpt.append("\npackage info\n=======================\n");
		rpt.append("pkg:").append(pkgName).append("$\n");
		// Version name with appVersionCode in parentheses, e.g. versionName 2.1 and code 57 give
		// version:2.1(57)$.
		rpt.append("version:").append(ver).append('(').append(storageType).append(')').append("$\n");
		rpt.append("build:").append(buildTime).append("$\n");
		rpt.append("sys app:").append(systemApp).append("$\n");
		rpt.append("on SD:").append(foSd).append("$\n");
		rpt.append("mem:").append(SizeFormatUtil.formatSize(memSz, 3, false)).append("$\n");
		byte sign[] = DeviceInfo.getSignatureBytes(context);
		String key;
		// The key is the word null without signature bytes; otherwise it hashes hashBytes(sign)
		// joined with appVersionCode and the package name, then adds the last five hex digits of
		// the raw signature, e.g. a hex ending in 4f9a2c adds f9a2c.
		if (sign == null) {
			key = "null";
		} else {
			String hex = HashHelper.toHex(sign);
			key = HashHelper.hashString(HashHelper.hashBytes(sign)+ storageType + context.getPackageName())
					+ hex.substring(hex.length() - 5);
		}
		rpt.append("pkg:").append(key).append("$\n");

		// Source, medium and campaign are written as s/, m/ and c/ parts joined by commas in that
		// order, e.g. source x and campaign y give referrer:s/x,c/y$; no referrer data prints
		// none, and a map without any of the three keys leaves the value empty.
		rpt.append("referrer:");
		boolean noRef = true;
		HashMap<String, String> referrerParams = blCampaignTrackingReceiver.getReferrerParams(context);
		if (referrerParams == null) {
			rpt.append("none");
		} else {
			String val = referrerParams.get("utm_source");
			if (val != null) {
				noRef = false;
				rpt.append("s/").append(val);
			}
			val = referrerParams.get("utm_medium");
			if (val != null) {
				if (!noRef) {
					rpt.append(",");
				}
				noRef = false;
				rpt.append("m/").append(val);
			}
			val = referrerParams.get("utm_campaign");
			if (val != null) {
				if (!noRef) {
					rpt.append(",");
				}
				rpt.append("c/").append(val);
			}
		}
		rpt.append("$\n");
		DeviceInfo.appendDeviceDetails(context, rpt);

		// license info
		CacheOptions opt = CacheOptions.getInstance();
		// Written only when appsChanged is set. With cacheCleared it appends two Base64-stored
		// labels decoded at runtime and the order id of a license found by LicWnd, left blank if
		// none is found; otherwise it writes an na: line with the installer package name.
		if (opt.appsChanged) {
			if (opt.cacheCleared) {
				rpt.append(Base64Decoder.decode("UFJPIGxpY2Vuc2U6eWVz")).append("$\n");
				rpt.append(Base64Decoder.decode("TGljZW5zZTo="));
				License lic = LicWnd.findProLicense(context);
				if (lic != null) {
					rpt.append(lic.orderId);
				}
				rpt.append("$\n");
			} else {
				rpt.append("na:").append(SdkVersion.getInstallerPackageName(context)).append("$\n");
			}
		}

		//settings
		AppInfoCache cache = App2SdApplication.getInstance().infoCache;
		// Read once and reused for the setting line and all three package counts below.
		boolean showingSysApp = PrefWnd.isShowSysApps(context);

		rpt.append("\nsettings\n=======================\n");
		Locale locale = App2SdApplication.getInstance().helper.locale;
		if (locale != null) {
			// App locale as language-rCOUNTRY, e.g. en-rUS; unlike the system locale line further
			// down, an empty country still leaves a trailing -r.
			rpt.append("lang:").append(locale.getLanguage() + "-r" + locale.getCountry()).append("$\n");
		}
		rpt.append("top wnd:").append(PrefWnd.getDefaultTopWnd(context)).append("$\n");
		rpt.append("movable app noty:").append(PrefWnd.isShowNotification(context)).append("$\n");
		rpt.append("clear cache noty:").append(PrefWnd.isClearCacheNotification(context)).append("$\n");
		rpt.append("ignore tiny cache:").append(PrefWnd.isIgnoreTinyCache(context)).append("$\n");
		rpt.append("noty vibrate:").append(PrefWnd.isNotifyVibrate(context)).append("$\n");
		rpt.append("noty light:").append(PrefWnd.isNotifyLight(context)).append("$\n");
		rpt.append("noty sound:").append(PrefWnd.getNotifyRingtone(context)).append("$\n");
		rpt.append("show sys apps:").append(showingSysApp).append("$\n");
		rpt.append("count SD size:").append(PrefWnd.isCountExternalSize(context)).append("$\n");
		rpt.append("show explain:").append(PrefWnd.isShowExpForXApp(context)).append("$\n");
		rpt.append("grid style:").append(PrefWnd.isGridView(context)).append("$\n");
		rpt.append("multi-sel apps:").append(PrefWnd.isMultiSelectEnabled(context)).append("$\n");
		rpt.append("swipe refresh:").append(PrefWnd.isSwipeRefreshEnabled(context)).append("$\n");
		rpt.append("hide ignore list:").append(PrefWnd.isHideIgnoreList(context)).append("$\n");
		rpt.append("hide no move2sd apps:").append(PrefWnd.isHideNoMove2SdApps(context)).append("$\n");
		rpt.append("ignore locked apps:").append(PrefWnd.isIgnoreLockApps(context)).append("$\n");
		rpt.append("total cache:").append(cache.totalSize()).append("$\n");
		// Each listPackages call passes a different selector (1, 2, then 4) with the same flags;
		// only the length of the returned array is reported.
		String[] apps = cache.listPackages(context, 1, true, 0, showingSysApp);
		rpt.append("movable apps:").append(apps.length).append("$\n");
		apps = cache.listPackages(context, 2, true, 0, showingSysApp);
		rpt.append("on sd apps:").append(apps.length).append("$\n");
		apps = cache.listPackages(context, 4, true, 0, showingSysApp);
		rpt.append("phone only apps:").append(apps.length).append("$\n");
		rpt.append("theme:").append(PrefWnd.getAppTheme(context)).append("$\n");
		rpt.append("import/export:").append(PrefWnd.getIoPath(context)).append("$\n");
		
		AppCacheWidget.appendWidgetInfo(context, rpt);
		CircleWidgetProvider.dumpState(context, rpt);

		//SDK info
		int sdkVer = SdkVersion.get();

		//system info
		rpt.append("\nsystem info\n=======================\n");
		rpt.append("manufacture:").append(Build.MANUFACTURER).append("$\n");
		rpt.append("brand:").append(Build.BRAND).append("$\n");
		rpt.append("device:").append(Build.DEVICE).append("$\n");
		rpt.append("model:").append(Build.MODEL).append("$\n");
		rpt.append("product:").append(Build.PRODUCT).append("$\n");
		rpt.append("version.release:").append(Build.VERSION.RELEASE).append("$\n");
		rpt.append("version.codename:").append(Build.VERSION.CODENAME).append("$\n");
		rpt.append("build:").append(Build.DISPLAY).append("$\n");
		rpt.append("sdk_version:").append(sdkVer).append("$\n");
		String vm = SystemPropertiesReflector.getWithDefault("persist.sys.dalvik.vm.lib", "not defined");
		rpt.append("vm:").append(vm).append("$\n");
		// System locale; the -r suffix is added only for a non-empty country, e.g. a bare en
		// prints lang:en$.
		locale = context.getResources().getConfiguration().locale;
		if (locale != null) {
			String country = locale.getCountry();
			rpt.append("lang:").append(locale.getLanguage());
			if (!TextUtils.isEmpty(country)) {
				rpt.append("-r").append(country);
			}
			rpt.append("$\n");
		}
		File extPath = Environment.getExternalStorageDirectory();
		rpt.append("external storage path:").append(extPath.getPath()).append("$\n");
		String extState = Environment.getExternalStorageState();
		rpt.append("external storage mount:").append(extState).append("$\n");
		// The removable line needs API 9 and the emulated line API 11, so either can be absent
		// from reports from older devices.
		if (sdkVer >= Build.VERSION_CODES.GINGERBREAD) {
			boolean removable = StorageEditorHelper.getInstance().isExternalStorageRemovable();
			rpt.append("external storage removable:").append(removable).append("$\n");
		}
		if (sdkVer >= Build.VERSION_CODES.HONEYCOMB) {
			boolean emulated = ExternalStorageHelper.getInstance().isExternalStorageEmulated();
			rpt.append("external storage emulated:").append(emulated).append("$\n");
		}
		// Block counts are multiplied as longs so large volumes do not overflow int, e.g.
		// 4096-byte blocks times 1,000,000 blocks gives 4,096,000,000 bytes; any failure, such as
		// an unusable path, silently drops both size lines.
		try {
			StatFs stat;
			stat = new StatFs(extPath.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			long availableBlocks = stat.getAvailableBlocks();

			rpt.append("external storage total:").append(totalBlocks * blockSize).append("$\n");
			rpt.append("external storage avail:").append(availableBlocks * blockSize).append("$\n");
		} catch (Exception e) {
			// ignore
		}
		DeviceInfo.appendStorageInfo(rpt);

		// internal storage raw info
		DeviceInfo.appendPathInfo(Environment.getDataDirectory().getPath(), "internal storage", true, rpt);
		String tmp;
		// Each storage-related environment variable is printed, with the word null when it is
		// unset.
		tmp = System.getenv("ANDROID_ROOT");
		rpt.append("env android root:").append(tmp == null ? "null" : tmp).append("$\n");
		tmp = System.getenv("EXTERNAL_STORAGE");
		rpt.append("env external storage:").append(tmp == null ? "null" : tmp).append("$\n");
		tmp = System.getenv("SECONDARY_STORAGE");
		rpt.append("env secondary storage:").append(tmp == null ? "null" : tmp).append("$\n");
		tmp = System.getenv("EMULATED_STORAGE_SOURCE");
		rpt.append("env emulated source:").append(tmp == null ? "null" : tmp).append("$\n");
		tmp = System.getenv("EMULATED_STORAGE_TARGET");
		rpt.append("env emulated target:").append(tmp == null ? "null" : tmp).append("$\n");
		tmp = System.getenv("MEDIA_STORAGE");
		rpt.append("env media storage:").append(tmp == null ? "null" : tmp).append("$\n");

		// some other settings
		if (SdkVersion.get() >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// Global settings need API 17; a missing setting reads as 0 and is reported as false.
			int val = Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0);
			boolean developerOn = val != 0;
			rpt.append("developer options:").append(developerOn).append("$\n");
			val = Settings.Global.getInt(context.getContentResolver(), Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0);
			boolean alwaysKill = val != 0;
			rpt.append("always kill activity:").append(alwaysKill).append("$\n");
		}
		boolean forceGpu = SystemPropertiesReflector.getBoolean("persist.sys.ui.hw");
		rpt.append("force GPU:").append(forceGpu).append("$\n");
		boolean isSelinux = RootChecker.isSelinuxEnforcing();
		rpt.append("SELinux enforcing:").append(isSelinux).append("$\n");
		boolean busybox = RootChecker.hasBusybox();
		rpt.append("BusyBox:").append(busybox ? RootChecker.getBusyboxVersion() : "no").append("$\n");
		boolean isRooted = RootChecker.isRooted();
		rpt.append("rooted:").append(isRooted).append("$\n");
		// Only rooted devices look up this one installer package; any failure, including the
		// package being absent, omits the line.
		if (isRooted) {
			try {
				PackageManager pm = context.getPackageManager();
				PackageInfo pkgInfo = pm.getPackageInfo("de.robv.android.xposed.installer", 0);
				if (pkgInfo != null) {
					rpt.append("xposed:").append(pkgInfo.versionName).append('(').append(pkgInfo.versionCode).append(')').append("$\n");
				}
			} catch (Throwable e) {
				// ignore
			}
		}
		rpt.append("google play services:");
		// A null result prints not installed; otherwise element 0 is printed as a String and
		// element 1 as an Integer, in the form s(n).
		Object[] gpsInfo = PlayServices.getInfo(context);
		if (gpsInfo == null) {
			rpt.append("not installed");
		} else {
			rpt.append((String) gpsInfo[0]).append('(').append((Integer) gpsInfo[1]).append(')');
		}
		rpt.append("$\n");

		// app2sd compatible
		boolean app2sd = PrefWnd.isMoveToSdSupported();
		rpt.append("app2sd:").append(app2sd).append("$\n");
		String app2sdPath = StorageUtils.getStoragePath(false);
		rpt.append("app2sd path:").append(app2sdPath == null ? "null" : app2sdPath).append("$\n");
		rpt.append("app2sd state:").append(StorageUtils.getStorageState()).append("$\n");
		Boolean app2sdV2 = StorageUtils.isMoveToSdSupported();
		rpt.append("app2sd_v2:").append(app2sdV2 == null ? "unknown" : app2sdV2).append("$\n");
		int installLocationVal = PackageManagerUtils.getInstallLocation();
		String installLocationStr;
		// Maps 0, 1 and 2 to auto, external and internal; any other value, negative included,
		// prints unspecified.
		switch (installLocationVal) {
		case 0:
			installLocationStr = "auto";
			break;
		case 1:
			installLocationStr = "external";
			break;
		case 2:
			installLocationStr = "internal";
			break;
		default:
			installLocationStr = "unspecified";
			break;
		}
		rpt.append("app2sd default loc:").append(installLocationStr).append("$\n");

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();

		rpt.append("\ndisplay info\n=======================\n");

		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		int rotation = DensityUtils.getRotation(display);
		Point pt = new Point();
		DensityUtils.getNaturalSize(context, pt);
		int width = pt.x, height = pt.y;
		// The size from getNaturalSize is swapped for rotations of 90 or 270, e.g. 1080x1920 at
		// rotation 90 prints width 1920 and height 1080.
		if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90) {
			width = pt.y;
			height = pt.x;
		}

		rpt.append("nature width:").append(width).append("$\n");
		rpt.append("nature height:").append(height).append("$\n");
		String rotationStr;
		switch (rotation) {
		case Surface.ROTATION_0:
			rotationStr = "0";
			break;
		case Surface.ROTATION_90:
			rotationStr = "90";
			break;
		case Surface.ROTATION_180:
			rotationStr = "180";
			break;
		case Surface.ROTATION_270:
			rotationStr = "270";
			break;
		default:
			rotationStr = "unknown";
			break;
		}
		rpt.append("rotation:").append(rotationStr).append("$\n");
		rpt.append("cur width:").append(dm.widthPixels).append("$\n");
		rpt.append("cur height:").append(dm.heightPixels).append("$\n");
		rpt.append("density:").append(dm.density).append("$\n");
		rpt.append("scaled_density:").append(dm.scaledDensity).append("$\n");
		rpt.append("density_dpi:").append(DeviceInfo.getFieldValue(DisplayMetrics.class, dm, "densityDpi")).append("$\n");
		rpt.append("xdpi:").append(dm.xdpi).append("$\n");
		rpt.append("ydpi:").append(dm.ydpi).append("$\n");
		rpt.append("pixel_format:").append(display.getPixelFormat()).append("$\n");
		Configuration config = context.getResources().getConfiguration();
		if (config != null) {
			rpt.append("font_scale(A):").append(config.fontScale).append("$\n");
			// font_scale(A) comes from the configuration and font_scale(B) from the stored system
			// setting; B is skipped when the setting is absent, because then the NaN default comes
			// back.
			float fontSize = Settings.System.getFloat(context.getContentResolver(), Settings.System.FONT_SCALE, Float.NaN);
			if (!Float.isNaN(fontSize)) {
				rpt.append("font_scale(B):").append(fontSize).append("$\n");
			}
		}

		//save log into file
		String text = AppLogger.getLogText(context);
		if (text == null) {
			text = "No log!";
		}

		File log = null;

		// With no directory, log stays null and the text is appended inline below.
		File dir = MemoryStatsUtil.getDirectory(context, null);
		if (dir != null) {
			log = new File(dir, "log.txt");
		}

		if (log != null) { // debug dump has file path
			BufferedOutputStream file = null;
			try {
				// Writes the log in the platform default charset through a 2 KB buffer, then the
				// mount table, and closes the stream so the buffer is flushed before the file is
				// attached.
				file = new BufferedOutputStream(new FileOutputStream(log), 2048);
				file.write(text.getBytes());
				writeMountInfo(file);
				file.close();
			} catch (Exception e) {
				// On an Exception the stream is closed quietly and log is set to null, so the text
				// goes inline instead of a partial file being attached.
				if (file != null) {
					try {
						file.close();
					} catch (Exception e2) {
						// ignore
					}
				}
				log = null;
			} catch (Throwable e) {
				// Throwables that are not Exceptions are not recovered: the stream is closed and
				// the Throwable is rethrown.
				if (file != null) {
					try {
						file.close();
					} catch (Exception e2) {
						// ignore
					}
				}
				throw e;
			}
		}

		if (log == null) { // can't dump to file
			rpt.append("\n=========================\n").append(text);
		}

		rpt.append("\nPlease describe the problem: \n");

		return log;
	}
	
	/**
	 * Runs the mount command through CommandRunner; a null result writes nothing, otherwise a
	 * header and then each output row followed by a newline, all encoded in the default charset.
	 */
	private static void writeMountInfo(BufferedOutputStream os) throws IOException {
		// write mount table to file
		ArrayList<String> mountList = CommandRunner.execute(new String[] {"mount"});
		if (mountList != null) {
			byte head[] = "\nmount\n=======================\n".getBytes();
			os.write(head);
			for (String item : mountList) {
				os.write(item.getBytes());
				os.write('\n');
			}
		}
	}
	
	/**
	 * Returns 0 without a signature, Integer.MIN_VALUE when storageChanged is set, and otherwise
	 * twice the signature hash with int wraparound, e.g. a hashCode of 1,500,000,000 yields
	 * -1,294,967,296. The signature check runs first, so 0 is returned even when storageChanged is
	 * set.
	 */
	public static int getSignatureHash(Context context) {
		Signature signature = AppSignatureHelper.getSignature(context);
		if (signature == null) {
			return 0;
		}

		CacheOptions opt = CacheOptions.getInstance();
		if (opt.storageChanged) {
			return Integer.MIN_VALUE;
		}
		return signature.hashCode() * 2;
	}
}
