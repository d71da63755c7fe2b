package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Utils related to storage.
 */
public final class StorageUtils {

    /**
     * Check whether there is second storage available.
     */
    private static boolean isSecondaryStorageAvailable() {
        // Emulated-storage checks need API 11 or later; older levels report no secondary storage.
        if (SdkVersion.get() >= 11) {
            return ExternalStorageHelper.getInstance().isExternalStorageEmulated();
        }
        return false;
    }

    /**
     * Check whether current storage is removable or was fixed.
     * @return Returns true if current storage is removable, false otherwise.
     */
    private static boolean isStorageRemovable() {
        if (SdkVersion.get() >= 9) {
            return Environment.isExternalStorageRemovable();
        } else {
            // Before API 9 the external storage is assumed to be removable.
            return true;
        }
    }

    /**
     * Get SD card path.
     * @return Returns the path of SD card if found, otherwise null is returned.
     */
    public static String getSdCardPath() {
        final String storagePath = findSdCardPath(false);
        String ret = null;
        if (null == storagePath) {
            final String[] knownPaths = MemoryStatsUtil.getKnownSdPaths();
            // Assumes the known path list holds at least 17 entries; the first existing one wins.
            for (int i = 0; i < 17; i++) {
                if (new File(knownPaths[i]).exists()) {
                    ret = knownPaths[i];
                    break;
                }
            }
        } else {
            // verify its existence
            if (!new File(storagePath).exists()) {
                ret = null;
            } else {
                ret = storagePath;
            }
        }

        if (null != ret) {
            final File extStgDir = Environment.getExternalStorageDirectory();
            // A path equal to the primary external storage is not a separate SD card, so it is
            // dropped.
            if (new File(ret).getAbsolutePath().equals(extStgDir.getAbsolutePath())) {
                ret = null;
            }
        }
        return ret;
    }

    /**
     * Get storage path to install application.
     * @param mustExist whether a found SD card path must exist
     * @return The SD card path when the external storage is emulated and not removable, otherwise the common external storage directory.
     */
    public static String getStoragePath(boolean mustExist) {
        // Only a fixed, emulated primary storage implies the card is a second volume to locate.
        if (isSecondaryStorageAvailable() && !isStorageRemovable()) {
            return findSdCardPath(mustExist);
        } else {
            return Environment.getExternalStorageDirectory().getPath();
        }
    }

    /**
     * Get common external storage state.
     * @see Environment#getExternalStorageState()
     * @see #getStoragePath(boolean)
     */
    public static String getStorageState() {
        if (isSecondaryStorageAvailable() && !isStorageRemovable()) {
            final String storagePath = getStoragePath(false);
            if (null != storagePath) {
                // Reports the media state of the found card's volume, not that of the primary one.
                return MemoryStatsUtil.getVolumeState(new File(storagePath));
            } else {
                return "emulated";
            }
        } else {
            return Environment.getExternalStorageState();
        }
    }

    /**
     * Help to know whether this device support moving application(s) to SD card or not.
     * @return Returns true if supported, false otherwise.
     * Returns null if it cannot be determined.
     */
    public static Boolean isMoveToSdSupported() {
        final int supportedApi = SdkVersion.get();
        final String manufacturer = Build.MANUFACTURER.toLowerCase();
        // These devices below API 21 are treated as unsupported without further checks.
        if ("xiaomi".equals(manufacturer) && supportedApi < 21) {
            return false;
        }
        // Without emulated primary storage, or with removable primary storage, the primary storage
        // is the card, so moving is supported.
        if (!isSecondaryStorageAvailable()) {
            return true;
        }
        if (isStorageRemovable()) {
            return true;
        }

        // Check external storage
        if (TextUtils.isEmpty(getStoragePath(true))) {
            return false;
        }

        // Vendor specific checks
        if ("samsung".equals(manufacturer)) {
            final Boolean ret = readEnterprisePolicy(App2SdApplication.getInstance());
            if (ret != null) {
                return ret;
            }
        } else if ("asus".equals(manufacturer)) {
            if (SystemPropertiesReflector.hasProperty("ro.bsp.app2sd")) {
                return SystemPropertiesReflector.getBoolean("ro.bsp.app2sd");
            }
        } else if ("lge".equals(manufacturer)) {
            final Boolean ret = readLgeFlag();
            if (ret != null) {
                return ret;
            }
        } else if ("htc".equals(manufacturer)) {
            if (SystemPropertiesReflector.hasProperty("ro.storage_structure")) {
                final int prop = SystemPropertiesReflector.getInt("ro.storage_structure");
                // Only the value 10 counts as supporting moves.
                return prop == 10;
            }
        } else if ("sony".equals(manufacturer)) {
            final Boolean ret = readSystemMoveConfig(App2SdApplication.getInstance());
            if (null != ret) {
                return ret;
            }
        }
        //Inconclusive
        return null;
    }

    private static Boolean readSystemMoveConfig(final Context ctx) {
        try {
            // A zero identifier means the platform has no such resource; the answer stays
            // inconclusive.
            final int MOVE_BOOL = Resources.getSystem().getIdentifier("config_move_apps_to_sd_card", "bool", "android");
            if (MOVE_BOOL != 0) {
                return ctx.getResources().getBoolean(MOVE_BOOL);
            }
        } catch (Throwable ex) {
            // inconclusive
        }

        //Inconclusive results
        return null;
    }

    /**
     * Reads the device restriction policy by reflection; any failure or missing service yields
     * null.
     */
    @SuppressLint("")
    private static Boolean readEnterprisePolicy(Context ctx) {
        try {
            final Class<?> entpMgrClz = Class.forName("android.app.enterprise.EnterpriseDeviceManager");
            final Class<?> restPolClz = Class.forName("android.app.enterprise.RestrictionPolicy");
            final Object entpMgrSvc = ctx.getSystemService("enterprise_policy");

            if (entpMgrSvc != null) {
                final Method m = entpMgrClz.getDeclaredMethod("getRestrictionPolicy");
                final Object restPol = m.invoke(entpMgrSvc);

                if (restPol != null) {
                    final Method m2 = restPolClz.getDeclaredMethod("isSDCardMoveAllowed", new Class<?>[]{Boolean.TYPE});
                    // The false argument is passed through to the policy call unchanged.
                    final Object allowed = m2.invoke(restPol, new Object[]{false});
                    return (Boolean) allowed;
                }
            }
        } catch (Throwable ex) {
            // inconclusive
        }

        //Inconclusive: no answer
        return null;
    }

    private static Boolean readLgeFlag() {
        try {
            final Class<?> LGE_BUILD_FLAGS = Class.forName("com.lge.config.ConfigBuildFlags");
            // Static field, so a null target is used; a missing class or field yields null.
            return LGE_BUILD_FLAGS.getField("CAPP_MOVE_SDCARD").getBoolean(null);
        } catch (Throwable ex) {
        } //NOP

        //Inconclusive result
        return null;
    }

    /**
     * Find SD card path.
     * @param mustExist whether the found path must exist
     * @return Returns the path of SD card if found, otherwise null is returned.
     */
    private static String findSdCardPath(boolean mustExist) {
        // Looks for a mount path containing "sd" first, then falls back to fixed vendor paths by
        // maker, device and API level.
        String ret = null;
        final String mountKey1 = "SD";
        if (SdkVersion.get() >= 16) {
            String secondaryStorage = null;
            final String[] mountPaths = MemoryStatsUtil.getMountPaths();
            if (null != mountPaths) {
                for (final String pathName : mountPaths) {
                    if (!TextUtils.isEmpty(pathName)
                            && pathName.toLowerCase().contains(mountKey1.toLowerCase())) {
                        secondaryStorage = pathName;
                        break;
                    }
                }
            }
            if (null != secondaryStorage) {
                ret = secondaryStorage;
            }
        }
        if (null == ret) {
            // fall back to known vendor paths
            final String manufacturer = Build.MANUFACTURER;
            final int supportedApi = SdkVersion.get();
            String device = Build.DEVICE;
            if (null != device) {
                device = device.toLowerCase();
            }
            if ("samsung".equalsIgnoreCase(manufacturer)) {
                if (supportedApi >= 17) {
                    if (null != device && device.startsWith("gt-i9100")) {
                        ret = "/storage/sdcard1";
                    } else {
                        ret = "/mnt/extSdCard";
                    }
                } else if (null != device
                        && (device.startsWith("jflte")
                                || device.startsWith("jalte")
                                || device.startsWith("sc-04e")
                                || device.startsWith("ja3g")
                                || device.startsWith("ks01lte")
                                || device.startsWith("jactivelte")
                                || device.startsWith("serrano"))) {
                    ret = "/mnt/extSdCard";
                }
            } else if ("asus".equalsIgnoreCase(manufacturer)) {
                if (supportedApi >= 17 && null != device
                        && device.startsWith("me173x")) {
                    ret = "/Removable/MicroSD";
                }
            } else if ("huawei".equalsIgnoreCase(manufacturer)) {
                if (supportedApi >= 16) {
                    ret = "/storage/sdcard1";
                }
            } else if ("htc".equalsIgnoreCase(manufacturer)) {
                if (supportedApi >= 16) {
                    ret = "/sdcard2";
                }
            } else if ("fih".equalsIgnoreCase(manufacturer)) {
                if (supportedApi >= 16) {
                    ret = "/storage/sdcard1";
                }
            }
        }
        // Without mustExist a vendor path is returned even if it does not exist.
        if (null != ret && mustExist) {
            // verify its existence
            if (!new File(ret).exists()) {
                ret = null;
            }
        }
        return ret;
    }
}
