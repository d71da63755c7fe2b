package unnamed;

import android.widget.BaseAdapter;

/**
 * Base of the app list adapters: a BaseAdapter with a flag telling the fragment that its rows must
 * be loaded again, and reset()/reload() that subclasses extend to rebuild the rows.
 */
public abstract class BaseListAdapter extends BaseAdapter {
	/** True while the rows are out of date and a new load is wanted. */
	public boolean needsReload;

	/** Rows are rebuilt from fresh data: they are no longer out of date. */
	public void reset() {
		needsReload = false;
	}

	public void reload() {
		// The flag is cleared through reset, so any subclass override of reset runs as well.
		reset();
	}
}
