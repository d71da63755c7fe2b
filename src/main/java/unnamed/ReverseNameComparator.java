package unnamed;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts Files by name in descending order, so "b" comes before "a".
 */
final class ReverseNameComparator implements Comparator
{
	@Override
	public final int compare(Object o1, Object o2)
	{
		File f1 = (File)o1;
		File f2 = (File)o2;
		return -(f1.getName().compareTo(f2.getName()));
	}
}
