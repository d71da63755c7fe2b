/*
 * Filter that matches package labels from the AppInfoCache against the query, ignoring case, and
 * gives the adapter the indices of matching rows.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

final class ManageAllAppsFilter extends Filter {
	ManageAllAppsFilter(ManageAllAppsAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	protected final FilterResults performFiltering(CharSequence s) {
		FilterResults results = new FilterResults();
		final int n = adapter.pkgNames.length;
		// A null or empty query publishes null values, which turns filtering off in the adapter.
		if (s == null || s.length() == 0) {
			results.count = n;
			results.values = null;
		} else {
			final String lcQ = s.toString().toLowerCase();
			ArrayList<Integer> retList = new ArrayList<Integer>(n);
			for (int i = 0; i < n; ++i) {
				String pkgName = adapter.pkgNames[i];
				AppInfo entry = adapter.infoCache.findEntry(pkgName);
				// This is a substring match, so "cam" matches "Camera"; every listed package needs
				// a cache entry, or this line throws.
				if (entry.label.toLowerCase().contains(lcQ)) {
					retList.add(i);
				}
			}
			results.count = retList.size();
			results.values = retList;
		}
		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void publishResults(CharSequence s, FilterResults results) {
		ArrayList<Integer> list = (ArrayList<Integer>) results.values;
		adapter.filteredPositions = list;
		// Zero matches invalidate the data set instead of reporting a change; an empty query
		// reports count n, so a non-empty list refreshes normally.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}

	final ManageAllAppsAdapter adapter;
}
