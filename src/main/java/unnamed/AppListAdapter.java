/*
 * Backs the movable-apps grid with package names taken from the fragment, and resolves each one to
 * an AppInfo from the shared cache only when its row is drawn. AppListFilter narrows the list by
 * writing filteredIndexes, and every position lookup goes through getPackageName, so filtered and
 * unfiltered positions map the same way. Checked packages are kept by name in checkedPkgs, so a
 * selection survives filtering and reordering. Selection changes redraw through
 * fragment.invalidateGrid().
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.ArrayList;
import java.util.HashSet;

final class AppListAdapter extends BaseListAdapter implements Filterable {
	final AppListFragment fragment;
	AppInfoCache dataSource;
	String[] pkgNames;
	private AppListFilter filter;
	/**
	 * Null means no filter is active; otherwise each entry indexes pkgNames, e.g. [0, 3] shows
	 * only the first and fourth package.
	 */
	ArrayList<Integer> filteredIndexes;
	HashSet<String> checkedPkgs;
	private PackageManager pkgManager;
	
	@Override
	public final Object getItem(final int position) {
		return getPackageName(position);
	}
	
	public AppListAdapter(final AppListFragment frag, final AppListFragment activity) {
		this.fragment = frag;
		dataSource = App.getInstance().infoCache;
		pkgNames = activity.movableApps;
		filter = new AppListFilter(this);
		filteredIndexes = null;
		checkedPkgs = new HashSet<String>(32);
		pkgManager = activity.getActivity().getPackageManager();
	}
	
	@Override
	public final void reset() {
		super.reset();
		fragment.setFilter(null);
		pkgNames = fragment.movableApps;
		filteredIndexes = null;
		checkedPkgs.clear();
		notifyDataSetChanged();
	}
	
    public final void clearSelection() {
    	fragment.pendingApps = null;
    	checkedPkgs.clear();
    	fragment.invalidateGrid();
    }
    
    /**
     * Only the rows visible under the current filter are added or removed; checks on packages
     * hidden by the filter stay as they were.
     */
    public final void selectAll(final boolean selectAll) {
    	fragment.pendingApps = null;
    	final int count = getCount();
    	for (int i = 0; i < count; i++) {
    		final String pkg = getPackageName(i);
    		if (pkg == null) {
    			continue;
    		}
			if (selectAll) {
				checkedPkgs.add(pkg);
			} else {
				checkedPkgs.remove(pkg);
			}
    	}
    	fragment.invalidateGrid();
    }
    
	public final ArrayList<String> getCheckedPackages() {
		return new ArrayList<String>(checkedPkgs);
	}
	
	@Override
	public final Filter getFilter() {
		return filter;
	}
	
	@Override
	public final int getCount() {
		return filteredIndexes != null ? filteredIndexes.size() :
				pkgNames == null ? 0 : pkgNames.length;
	}
	
	private String getPackageName(final int position) {
		// When filtered, the position is first mapped through filteredIndexes to its index in
		// pkgNames.
		final int realPosition = this.filteredIndexes != null ? this.filteredIndexes.get(position) : position;
		return this.pkgNames[realPosition];
	}
	
	@Override
	public final long getItemId(final int position) {
		return position;
	}
	
	@Override
	public final View getView(final int position, View convertView, final ViewGroup parent) {
		ViewGroup view;
		// A recycled row is reused only when its icon mode matches the current grid mode.
		if (convertView == null || AppItemHelper.isGridItem(convertView) != fragment.gridMode) {
			view = fragment.menuHelper.createItemView(parent);
		} else {
			view = (ViewGroup) convertView;
		}
		final AppInfo entry = dataSource.findEntry(getPackageName(position));
		fragment.menuHelper.bindItem(entry, view, fragment.sortMode, fragment.sortByName,
				fragment.actionMode != null,
				entry != null && checkedPkgs.contains(entry.packageName),
				fragment.iconLoader, pkgManager);
		return view;
	}
}
