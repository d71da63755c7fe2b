/*
 * Orders package names for the label sort in listPackages. When favoritesFirst is set, names not
 * on the ignore list come before names on it. Both groups are then ordered by label, ignoring
 * case, and each comparison looks the labels up in the live map of the owner.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Comparator;

final class FavoriteFirstComparator implements Comparator<String> {
	final AppInfoCache owner;
	final boolean favoritesFirst;
	final Context context;

	FavoriteFirstComparator(AppInfoCache owner, boolean favoritesFirst, Context context) {
		this.owner = owner;
		this.favoritesFirst = favoritesFirst;
		this.context = context;
	}

	@Override
	public int compare(String s, String s2) {
		if (this.favoritesFirst) {
			final boolean a = PrefWnd.isIgnored(this.context, s);
			final boolean a2 = PrefWnd.isIgnored(this.context, s2);
			// For example, an ignored name compared with one that is not ignored returns 1, so the
			// one that is not ignored sorts first.
			if (a && !a2) {
				return 1;
			}
			if (!a && a2) {
				return -1;
			}
		}
		return this.owner.entries.get(s)
				.label
				.compareToIgnoreCase(this.owner.entries.get(s2).label);
	}
}
