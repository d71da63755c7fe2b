/*
 * Key listener for the fragment's list view. It looks up the selected item and, when that item is
 * a Preference, the selected view.
 */
package unnamed;

import android.preference.Preference;
import android.view.KeyEvent;
import android.view.View;

final class TreeKeyListener implements View.OnKeyListener
{
	final PreferenceListFragment fragment;

	TreeKeyListener(final PreferenceListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final boolean onKey(final View v, final int keyCode, final KeyEvent event)
	{
		Object selectedItem = fragment.listView.getSelectedItem();
		if (selectedItem instanceof Preference)
		{
			fragment.listView.getSelectedView();
		}
		// Always false, so the key event is never consumed and normal list handling still runs.
		return false;
	}
}
