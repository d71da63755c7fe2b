/*
 * Orders package names for listPackages when the sort is not by label. Favourites are grouped
 * first as in FavoriteFirstComparator, then names follow a numeric key in descending order, then
 * label ignoring case. sortKey 1, 2 and 3 pick data, cache and code size, 5 picks lastModified,
 * and any other value picks total size. sizeFlag is passed to each size getter.
 */
package unnamed;

import android.content.Context;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

import java.util.Comparator;

final class SortKeyComparator implements Comparator<String> {
	final AppInfoCache owner;
	final boolean favoritesFirst;
	final Context context;
	final int sortKey;
	final boolean sizeFlag;

	SortKeyComparator(AppInfoCache owner, boolean favoritesFirst, Context context, int sortKey, boolean sizeFlag) {
		this.owner = owner;
		this.favoritesFirst = favoritesFirst;
		this.context = context;
		this.sortKey = sortKey;
		this.sizeFlag = sizeFlag;
	}

	@Override
	public int compare(String s, String s2) {
		if (this.favoritesFirst) {
			final boolean a = PrefWnd.isIgnored(this.context, s);
			final boolean a2 = PrefWnd.isIgnored(this.context, s2);
			if (a && !a2) {
				return 1;
			}
			if (!a && a2) {
				return -1;
			}
		}
		final AppInfo appInfo = this.owner.entries.get(s);
		final AppInfo appInfo2 = this.owner.entries.get(s2);
		long n2;
		// Only the sign of the difference matters: data sizes 300 and 500 give -200, so compare
		// returns 1 and the 500 entry comes first.
		switch (this.sortKey) {
			case 1: {
				n2 = appInfo.getDataSize(this.sizeFlag) - appInfo2.getDataSize(this.sizeFlag);
				break;
			}
			case 2: {
				n2 = appInfo.getCacheSize(this.sizeFlag) - appInfo2.getCacheSize(this.sizeFlag);
				break;
			}
			case 3: {
				n2 = appInfo.getCodeSize(this.sizeFlag) - appInfo2.getCodeSize(this.sizeFlag);
				break;
			}
			case 5: {
				n2 = appInfo.lastModified - appInfo2.lastModified;
				break;
			}
			default: {
				n2 = appInfo.getTotalSize(this.sizeFlag) - appInfo2.getTotalSize(this.sizeFlag);
				break;
			}
		}
		// larger values first, ties by label
		if (n2 < 0L) {
			return 1;
		}
		if (n2 > 0L) {
			return -1;
		}
		return appInfo.label.compareToIgnoreCase(appInfo2.label);
	}
}
