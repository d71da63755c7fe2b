package unnamed;

import android.view.View;

/**
 * View lookup helper.
 */
public final class ViewUtils {

	private ViewUtils() {
	}

	/** The descendant of parent (or parent itself) with the given id, or null. */
	public static View findView(View parent, int id) {
		// A null parent throws NullPointerException.
		return parent.findViewById(id);
	}
}
