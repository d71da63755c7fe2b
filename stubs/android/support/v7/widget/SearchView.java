package android.support.v7.widget;

import android.content.Context;

/**
 * Stand-in for appcompat-v7's SearchView: the framework android.widget.SearchView under the
 * appcompat name (menus name it in android:actionViewClass). setQuery,
 * setOnQueryTextListener and setOnQueryTextFocusChangeListener are the framework's.
 */
public class SearchView extends android.widget.SearchView {
	public SearchView(Context context) {
		super(context);
	}

	/**
	 * Query text callbacks; both have default bodies that leave the event to the view, so an
	 * implementer defines only the one it needs.
	 */
	public interface OnQueryTextListener extends android.widget.SearchView.OnQueryTextListener {
		/**
		 * Appcompat declares both methods abstract, with no defaults.
		 */
		@Override
		default boolean onQueryTextSubmit(String query) {
			return false;
		}

		@Override
		default boolean onQueryTextChange(String newText) {
			return false;
		}
	}
}
