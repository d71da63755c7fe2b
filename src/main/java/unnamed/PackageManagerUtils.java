/*
 * Reaches the system package manager service directly. getInstallLocation looks the "package"
 * binder up through ServiceManager by reflection and asks it for the install location, returning 0
 * if the lookup or the remote call fails. uninstallPackage opens the system uninstall screen for a
 * package, starting it from an Activity or a support Fragment so the result returns to that
 * caller.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.IPackageManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.Fragment;

import java.lang.reflect.InvocationTargetException;

public final class PackageManagerUtils {
    public static int getInstallLocation() {
        try {
        	IPackageManager pm = getPackageManagerService();
        	if (pm != null) {
        		return pm.getInstallLocation();
        	}
        } catch (RemoteException e) {
        }
        return 0; // package manager service not available
    }
    
    private static IPackageManager getPackageManagerService() {
    	try {
    		// Every reflective failure gives null, which getInstallLocation turns into 0.
    		return IPackageManager.Stub.asInterface((IBinder)Class.forName("android.os.ServiceManager").getMethod("getService", String.class).invoke(null, "package"));
    	} catch (ClassNotFoundException e) {
    		return null;
        } catch (NoSuchMethodException e) {
        	return null;
        } catch (IllegalAccessException e) {
        	return null;
        } catch (IllegalArgumentException e) {
        	return null;
        } catch (InvocationTargetException e) {
        	return null;
        }
    }
    
    public static void uninstallPackage(Object obj, String packageName) {
    	try {
			Uri pkgUri = Uri.parse("package:" + packageName);
			Intent intent = new Intent(Intent.ACTION_DELETE, pkgUri);
			// Any other kind of object is ignored and no screen opens.
			if (obj instanceof Activity) {
				((Activity)obj).startActivityForResult(intent, 10001);
			} else if (obj instanceof Fragment) {
				((Fragment)obj).startActivityForResult(intent, 10001);
			}
		} catch (ActivityNotFoundException e) {
			AppLogger.logException(App2SdApplication.getInstance(), "failed to unnstall an app", e);
		}
    }
}
