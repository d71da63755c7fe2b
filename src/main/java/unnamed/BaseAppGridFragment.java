/*
 * Base fragment that holds the app grid, its adapter, the sort mode and a refresh flag, and sizes
 * grid columns from the display width.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Point;
import android.widget.GridView;

/**
 * Implement base list feature.
 * 
 */
public abstract class BaseAppGridFragment extends BaseFragment {
	public BaseListAdapter adapter;
	public int sortMode;
	/** The grid view. */
	public GridView gridView;
	public boolean needsRefresh;
	private int columnWidth;

	public void markIdle() {
		needsRefresh = false;
	}

	/**
	 * The flag is set only while the fragment is attached.
	 */
	public void markActive() {
		if (getActivity() != null) {
			needsRefresh = true;
		}
	}

	public void onAppSelected(final AppInfo item) {
		// Do nothing
	}

	public abstract AppActionHost getOptionsMenu();

	public abstract void enableButtons();

	public final void applyColumnWidth(boolean landscape) {
		final int dpSize;
		if (landscape) {
			dpSize = 95;
		} else {
			final Point pt = new Point();
			DensityUtils.getDisplaySize(getActivity(), pt);
			final int dpWidth = DensityUtils.pxToDpRounded(pt.x);
			// Example: a 720 dp width gives factor 2 and 360 dp columns; a 300 dp width gives
			// factor 0, which counts as 1, and 300 dp columns.
			final int factor = dpWidth / 336;
			dpSize = dpWidth / (factor <= 0 ? 1 : factor);
		}
		columnWidth = DensityUtils.dpToPxRounded(dpSize);
		gridView.setColumnWidth(columnWidth);
	}

	@SuppressLint("NewApi")
	public final int getColumnWidthDp() {
		final int colWidth;
		// From API 16 the grid's own width is read back; earlier versions use the value stored by
		// applyColumnWidth, which must run first.
		if (SdkVersion.get() >= 16) {
			colWidth = DensityUtils.pxToDpRounded(gridView.getColumnWidth());
		} else {
			colWidth = DensityUtils.pxToDpRounded(columnWidth);
		}
		return colWidth;
	}
}
