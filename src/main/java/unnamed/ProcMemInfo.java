/*
 * Reads selected numeric lines of a proc file through the hidden Process.readProcLines method,
 * found by reflection.
 */
package unnamed;

import java.lang.reflect.Method;

public final class ProcMemInfo {
	private static boolean lookupAttempted;
	private static Method readProcLinesMethod;
	
	public final String[] memInfoKeys = {
			"MemTotal:", "MemFree:", "Buffers:", "Cached:"
	};

	public long totalMem;
	public long[] memInfoValues;
	
	/**
	 * Returns true only when the reflective call completed; values is then filled in place, one
	 * slot per key.
	 */
	public static final boolean readProcLines(String path, String[] keys, long[] values) {
		boolean read = false;
		if (!lookupAttempted) {
			try {
				readProcLinesMethod = android.os.Process.class.getMethod("readProcLines", String.class, String[].class, long[].class);
				readProcLinesMethod.setAccessible(true);
			} catch (Exception e) {
			}
		}
		// If the method could not be found, false is returned and values is left untouched.
		if (readProcLinesMethod != null) {
			try {
				readProcLinesMethod.invoke(null, path, keys, values);
				read = true;
			} catch (Exception e) {
			}
		}
		return read;
	}
}
