/*
 * Reports the current process's total PSS in bytes by asking ActivityManager about its own pid.
 */
package unnamed;

import android.app.ActivityManager;
import android.os.Debug;

public final class ProcessMemory {

	/**
	 * A one-element array reused on every call instead of being allocated each time.
	 */
	private final static int[] pidArray = new int[1];

	public static long getAppMemoryBytes(ActivityManager am) {
		pidArray[0] = android.os.Process.myPid();
		Debug.MemoryInfo[] memInfos = am.getProcessMemoryInfo(pidArray);
		// Stays 0 when the query returns null or an empty array.
		long memoryBytes = 0;
		if (memInfos != null) {
			if (memInfos.length > 0) {
				// getTotalPss is in kilobytes; the long multiply avoids int overflow. Example:
				// 51200 kB gives 52428800 bytes.
				memoryBytes = memInfos[0].getTotalPss() * 1024L;
			}
		}

		return memoryBytes;
	}

}
