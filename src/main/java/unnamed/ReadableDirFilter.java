package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts only readable directories, so plain files in the export path never show up as export
 * folders.
 */
final class ReadableDirFilter implements FileFilter
{
	@Override
	public final boolean accept(File file)
	{
		return file.isDirectory() && file.canRead();
	}
}
