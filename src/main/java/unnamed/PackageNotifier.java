/*
 * Handles package added, replaced and removed broadcasts. It first validates the intent and may
 * switch the shared options to free mode based on the app's signing hash. When the app itself is
 * replaced, it may post a what's-new notice. After that, handling continues only when
 * notifications are enabled and the signature code is accepted. A new install that can move and is
 * not already on SD card gets a notice whose tap starts MoveConfirmService with the package, label
 * and flags. A real uninstall is passed to AppMgrSrvc.
 */
package unnamed;

import android.support.v4.app.NotificationCompat;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.TextUtils;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public class PackageNotifier extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // A null context or intent, missing resources or an empty action ends handling before the
        // signature check runs.
        if (null == context || null == intent) {
            return;
        }

        final Resources res = context.getResources();
        if (null == res) {
            return;
        }

        final String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            return;
        }

        final Uri data = intent.getData();
        // pkgName stays null when the intent has no data or its scheme-specific part is empty.
        String pkgName = null;
        if (null != data) {
            final String ssp = data.getSchemeSpecificPart();
            if (!TextUtils.isEmpty(ssp)) {
                pkgName = ssp;
            }
        }

        final boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        if (null != pkgName
                && !(action.equals(Intent.ACTION_PACKAGE_ADDED) && !replacing)
                && !(action.equals(Intent.ACTION_PACKAGE_REMOVED) && !replacing)) {
            // the result is not used
            action.equals(Intent.ACTION_PACKAGE_REPLACED);
        }

        // copies with an unexpected signature hash are switched to the free mode
        final CacheOptions options = CacheOptions.getInstance();
        // Runs only when storageChanged is false, and it changes the process-wide options that the
        // ad and analytics classes read.
        if (!options.storageChanged
                && HashHelper.md5Hex(CertificateReader.getInstance().getSignatureBytes(context)).hashCode() != -1935103107) {
            options.appsChanged = true;
            options.cacheCleared = false;
        }

        if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            if (null != data) {
                final String pkg = data.getSchemeSpecificPart();
                if (!TextUtils.isEmpty(pkg)) {
                    // Only an update of this app's own package can produce the what's-new notice,
                    // and only when PrefWnd allows it.
                    if (pkg.equals(context.getPackageName())) {
                        AppLogger.log(context, "app replaced-v" + App2SdApplication.getInstance().versionName);
                        if (PrefWnd.shouldShowWhatsNew(context)) {
                            final Intent notyIntent = new Intent(context,
                                    App2SdApplication.getInstance().activityClass);
                            // Using the intent's own URI as its data makes this intent distinct
                            // when pending intents are matched.
                            notyIntent.setData(Uri.parse(notyIntent.toUri(Intent.URI_INTENT_SCHEME)));
                            final PendingIntent notyPi = PendingIntent.getActivity(context,
                                    0, notyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            final NotificationManager notyMgr = (NotificationManager)
                                    context.getSystemService(Context.NOTIFICATION_SERVICE);
                            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                    .setSmallIcon(R.drawable.stat_new_version)
                                    .setAutoCancel(true)
                                    .setOnlyAlertOnce(true)
                                    .setContentTitle(context.getString(StringResources.noty_nv_title))
                                    .setContentText(context.getString(StringResources.noty_nv_desc))
                                    .setContentIntent(notyPi)
                                    .setWhen(0);
                            try {
								final Notification notice = builder.build();
								// The notification color field is applied only on API 21 and
								// later; older versions keep the default look.
								if (SdkVersion.get() >= 21) {
									notice.color = ThemeColors.getPrimaryDarkColor(context);
								}
								// The fixed id 100 means each new what's-new notice replaces the
								// previous one.
								notyMgr.notify(100, notice);
							} catch (Exception ex) {
								// ignored
							}
                        }
                    }
                }
            }
        }

        // Everything below, including the removal callback, is skipped when the user has turned
        // notifications off.
        if (!PrefWnd.isShowNotification(context)) {
            return;
        }

        final int signature = AppStatus.getSignatureCode(context);
        // Only Integer.MIN_VALUE and -80 let handling continue; any other code ends it here.
        if (signature != Integer.MIN_VALUE && signature != -80) {
            return;
        }

        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            final AppInfo entry = AppInfo.fromPackageName(context, pkgName);
            if (null == entry) {
                return;
            }
            final App2SdApplication service = App2SdApplication.getInstance();
            // Apps not marked movable, or already marked as on SD card, get no notice.
            if (!entry.movable || entry.onSdCard) {
                return;
            }
            if (PrefWnd.isIgnored(context, pkgName)) {
                return;
            }
            // Any nonzero permissionFlags counts as a permission; when the hide option is on, such
            // apps get no notice. The raw value is still passed to the service as its flags.
            final boolean hasPerm = (entry.permissionFlags != 0);
            if (PrefWnd.isHideNoMove2SdApps(context)) {
                if (hasPerm) {
                    return;
                }
            }

            final Intent moveIntent = new Intent(context, MoveConfirmService.class);
            // A data URI per package keeps each PendingIntent distinct. With request code 0 and no
            // update flag, a shared intent would reuse an earlier package's extras.
            moveIntent.setData(Uri.parse("data://" + pkgName));
            moveIntent.putExtra(MoveConfirmService.EXTRA_APP, entry.label);
            moveIntent.putExtra(MoveConfirmService.EXTRA_PKG, pkgName);
            moveIntent.putExtra(MoveConfirmService.EXTRA_FLAGS, entry.permissionFlags);
            final PendingIntent pi = PendingIntent.getService(context, 0, moveIntent, 0);
            final NotificationManager notyMgr = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_2sd)
                    .setAutoCancel(true)
                    .setContentTitle(context.getString(StringResources.stat_title, entry.label, service.pkgTitle))
                    .setContentText(context.getString(StringResources.stat_desc))
                    .setContentIntent(pi)
                    .setWhen(0);
            try {
				final Notification notification = builder.build();
				if (SdkVersion.get() >= 21) {
					notification.color = ThemeColors.getPrimaryDarkColor(context);
				}
				// Vibration, light and sound are each added only when the matching user preference
				// allows it.
				if (PrefWnd.isNotifyVibrate(context)) {
				    notification.defaults |= Notification.DEFAULT_VIBRATE;
				}
				if (PrefWnd.isNotifyLight(context)) {
				    notification.flags |= Notification.FLAG_SHOW_LIGHTS;
				    notification.ledARGB = 0xFF0000FF;
				    notification.ledOnMS = 300;
				    notification.ledOffMS = 1000;
				}
				notification.sound = PrefWnd.getNotifyRingtone(context);
				// The package name's hash is the notification id, so each package has its own
				// notice and reinstalling a package replaces it.
				notyMgr.notify(pkgName.hashCode(), notification);
			} catch (Exception ex) {
				// ignored
			}
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// Removals that are part of an update are ignored, so AppMgrSrvc hears only of real
			// uninstalls.
			if (replacing) {
				return;
			}
			if (!TextUtils.isEmpty(pkgName)) {
				AppMgrSrvc.onPackageRemoved(context, pkgName);
			}
        }
    }
}
