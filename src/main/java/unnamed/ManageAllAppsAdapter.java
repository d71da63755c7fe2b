/*
 * List adapter over the fragment's package-name array, with optional filtering and a selection set
 * keyed by package name. When filteredPositions is non-null it maps each visible row to an index
 * into pkgNames, and ManageAllAppsFilter fills it. The fragment's icon helper draws each row from
 * entries in the shared AppInfoCache. Selection holds names rather than positions, so it survives
 * filtering.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import com.lorsaza.gphone.app2sd.frg.ManageAllAppsFrg;

import java.util.ArrayList;
import java.util.HashSet;

public final class ManageAllAppsAdapter extends BaseListAdapter
implements Filterable {
    public ManageAllAppsAdapter(ManageAllAppsFrg f, ManageAllAppsFrg src) {
    	frag = f;
    	pkgNames = ManageAllAppsFrg.getPackageNames(src);
    	filter = new ManageAllAppsFilter(this);
    	filteredPositions = null;
    	selected = new HashSet<String>(32);
    	pkgManager = src.getActivity().getPackageManager();
    }
    
    private String pkgNameAt(int pos) {
    	if (filteredPositions != null) {
    		// Example: with filteredPositions [4, 9], row 1 reads pkgNames[9].
    		pos = filteredPositions.get(pos);
    	}
    	return pkgNames[pos];
    }
    
	@Override
	public final Object getItem(int pos) {
		return pkgNameAt(pos);
	}

	@Override
	public final long getItemId(int pos) {
		// Ids are row positions, so the same package can get a different id when the filter
		// changes.
		return pos;
	}

	@Override
	public final View getView(int pos, View v, ViewGroup parent) {
		View view;
		// A recycled view is reused only if its grid or list kind matches the fragment's compact
		// mode; otherwise a new view is made.
		if (v != null &&
			(AppItemHelper.isGridItem(v)
					== ManageAllAppsFrg.isCompactMode(frag))) {
			view = v;
		} else {
			view = frag.appIconHelper.createItemView(parent);
		}
		ViewGroup group = (ViewGroup) view;

		final String pkgName = pkgNameAt(pos);
		AppInfo entry = infoCache.findEntry(pkgName);
		// entry may be null when the cache lacks the package, and the selected flag is then false.
		this.frag.appIconHelper.bindItem(entry, group, frag.sortMode,
				ManageAllAppsFrg.isCountExternalSize(frag), ManageAllAppsFrg.getActionModeOf(frag) != null,
						entry != null && selected.contains(entry.packageName),
						ManageAllAppsFrg.getIconLoader(frag),
						pkgManager);
		return view;
	}

	@Override
	public final void reset() {
		super.reset();
		// reset clears the text filter, reads the names again from frag and drops the whole
		// selection.
		frag.applyTextFilter(null);
		pkgNames = ManageAllAppsFrg.getPackageNames(frag);
		filteredPositions = null;
		selected.clear();
		notifyDataSetChanged();
	}

	public final void clearSelection() {
		ManageAllAppsFrg.clearSharedPackages(frag);
		selected.clear();
		ManageAllAppsFrg.invalidateGrid(frag);
	}

	public final void selectAll(boolean sel) {
		ManageAllAppsFrg.clearSharedPackages(frag);
		// Only visible rows are touched: under a filter, select all adds just the matching
		// packages and leaves other selections as they were.
		int n = getCount();
		for (int i = 0; i < n; ++i) {
			String curName = pkgNameAt(i);
			if (curName == null) {
				continue;
			}

			if (sel) {
				selected.add(curName);
			} else {
				selected.remove(curName);
			}
		}
		ManageAllAppsFrg.invalidateGrid(frag);
	}

	public final ArrayList<String> getSelectedPkgs() {
		// The copy follows HashSet order, not list order.
		return new ArrayList<String>(selected);
	}

	@Override
	public final Filter getFilter() {
		return filter;
	}
	
	@Override
	public final int getCount() {
		return filteredPositions != null ? filteredPositions.size() :
			(pkgNames == null ? 0 : pkgNames.length);
	}

	public final ManageAllAppsFrg frag;
	String []pkgNames;
    private PackageManager pkgManager;
	private ManageAllAppsFilter filter;
	public HashSet<String> selected;
    /**
     * Taken from the application when the adapter is built; it is null if application setup
     * returned early.
     */
    AppInfoCache infoCache = App2SdApplication.getInstance().infoCache;
	ArrayList<Integer> filteredPositions;
}
