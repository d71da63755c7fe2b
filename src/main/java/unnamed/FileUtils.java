package unnamed;

import java.io.File;

/**
 * File system helper.
 */
public final class FileUtils {

	private FileUtils() {
	}

	/** Deletes the file, or the directory with everything in it; true when file itself was deleted. */
	public static boolean deleteRecursively(File file) {
		// listFiles gives null for a plain file or an unreadable directory, so those go straight
		// to delete.
		final File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteRecursively(child);
			}
		}
		// The children's results are ignored; a directory with a child that could not be deleted
		// fails here and returns false.
		return file.delete();
	}
}
