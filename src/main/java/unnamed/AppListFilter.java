/*
 * Filters the adapter's package names by case-insensitive substring match on each app's label. The
 * matches become positions into pkgNames, which publishResults hands to the adapter as
 * filteredIndexes.
 */
package unnamed;

import android.widget.Filter;

import java.util.ArrayList;

final class AppListFilter extends Filter {
	final AppListAdapter adapter;
	
	AppListFilter(final AppListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	protected final FilterResults performFiltering(final CharSequence filter) {
		final FilterResults results = new FilterResults();
		
		final int pkgCount = adapter.pkgNames.length;
		// A null or empty query yields null values, which the adapter reads as no filter, so it
		// shows every package.
		if (filter == null || filter.length() == 0) {
			results.count = pkgCount;
			results.values = null;
		} else {
			final String filterString = filter.toString().toLowerCase();
			final ArrayList<Integer> indexes = new ArrayList<Integer>(pkgCount);
			String name;
			String pkgName;
			for (int i = 0; i < pkgCount; i++) {
				pkgName = adapter.pkgNames[i];
				name = adapter.dataSource.findEntry(pkgName).label.toLowerCase();
				if (name.contains(filterString)) {
					indexes.add(i);
				}
			}
		
			results.count = indexes.size();
			results.values = indexes;
		}
		return results;
	}
	
	@Override
	protected final void publishResults(final CharSequence filter, final FilterResults results) {
		@SuppressWarnings("unchecked")
		final ArrayList<Integer> indexes = (ArrayList<Integer>) results.values;
		adapter.filteredIndexes = indexes;
		// When nothing matches, the data set is invalidated rather than just reported as changed.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();
		} else {
			adapter.notifyDataSetInvalidated();
		}
	}
}
