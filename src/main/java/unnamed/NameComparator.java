/*
 * Orders AppInfo entries by label, ignoring case; compare reads only the two labels.
 */
package unnamed;

import java.util.Comparator;

final class NameComparator implements Comparator<AppInfo> {
	final AppInfoCache owner;

	NameComparator(AppInfoCache owner) {
		this.owner = owner;
	}

	@Override
	public int compare(AppInfo o1, AppInfo o2) {
		return o1.label.compareToIgnoreCase(o2.label);
	}
}
