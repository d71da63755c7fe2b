package unnamed;

import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListFragment whose subclasses set their adapter with setAdapter and get row taps as
 * onItemClick(position).
 */
public abstract class BaseListFragment extends ListFragment {
	public void setAdapter(ListAdapter adapter) {
		setListAdapter(adapter);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		// Only the position is passed on; the list, the row view and the row id are dropped.
		onItemClick(position);
	}

	public abstract void onItemClick(int position);
}
