package unnamed;

import android.view.View;
import android.widget.AdapterView;

/**
 * Stores the chosen tap action in the tapAction field. In the free version, choosing position 1
 * snaps the selection back to the first option.
 */
final class TapActionListener implements AdapterView.OnItemSelectedListener {
	final WidgetCircleConfActivity activity;

	TapActionListener(WidgetCircleConfActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		if (0 > position) {
			return;
		}
		// the second option is not selectable in the free version
		if (!activity.fullVersion) {
			if ((1 == position)) {
				// Resetting the selection triggers this listener again with position 0, which is
				// stored as usual.
				activity.tapActionSpinner.setSelection(0);
				position = 0;
			}
		}
		activity.settings.tapAction = position;
	}
}
