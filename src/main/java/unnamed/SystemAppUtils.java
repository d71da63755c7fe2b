/*
 * Decides whether a system app may be offered for disabling. canDisable rejects non-system apps,
 * apps signed like the core "android" package, apps with a home-screen activity, and apps that
 * have an active device admin. The platform signature is read once and kept in a static field for
 * later calls.
 */
package unnamed;

import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;

import java.util.List;

public final class SystemAppUtils {
    private static Signature platformSignature;

	public static boolean isSdkAtLeast14() {
		return SdkVersion.get() >= 14;
	}
	
	public static boolean isDisabled(ApplicationInfo appInfo) {
		// Null counts as not disabled.
		return appInfo != null && !appInfo.enabled;
	}
	
    /**
     * appInfo must not be null, since isSystemApp reads its flags directly.
     */
    public static boolean canDisable(PackageManager packageManager, ApplicationInfo appInfo) {
    	if (!isSystemApp(appInfo)) {
    		return false;
    	}
    	
        // The lookup runs again on each call until it succeeds; while it keeps failing, the
        // signature test is skipped.
        if (platformSignature == null) {
            // Get the 'android' package signature; it should be the same as the platform's.
            try {
                PackageInfo systemPackageInfo = packageManager.getPackageInfo("android", PackageManager.GET_SIGNATURES);
                if (systemPackageInfo != null && systemPackageInfo.signatures != null && systemPackageInfo.signatures.length > 0) {
                    // Only the first signature of the core package is compared.
                    platformSignature = systemPackageInfo.signatures[0];
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        if (platformSignature != null) {
            // Check whether this package is signed with the same signature as the 'android' package.
        	if (hasPlatformSignature(packageManager, platformSignature, appInfo)) {
        		return false;
        	}
        }
        
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setPackage(appInfo.packageName);
        List<ResolveInfo> homeActivities = packageManager.queryIntentActivities(intent, 0);
        if (homeActivities != null && homeActivities.size() > 0) {
        	return false; // apps with a home activity are excluded
        }
        
        // Remaining case: the app can be disabled only when no device admin tied to its package is
        // active.
        return !DevicePolicyHelper.hasActiveAdmins((DevicePolicyManager)App2SdApplication.getInstance().getSystemService(Context.DEVICE_POLICY_SERVICE), appInfo.packageName);
    }

    private static boolean hasPlatformSignature(PackageManager packageManager, Signature platformSignature, ApplicationInfo appInfo) {
        try {
            PackageInfo pInfo = packageManager.getPackageInfo(appInfo.packageName, PackageManager.GET_SIGNATURES);
            // An app signed with the same first signature as the core package counts as part of
            // the platform.
            if (pInfo != null && pInfo.signatures != null && pInfo.signatures.length > 0 && platformSignature.equals(pInfo.signatures[0])) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return false;
    }
    
    public static boolean isSystemApp(ApplicationInfo appInfo) {
    	return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }
}
