/*
 * Copies the selected position into settings.storageType on the owning activity and invalidates
 * its preview so the change shows at once. Negative positions such as AdapterView.INVALID_POSITION
 * are ignored, and clearing the selection changes nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

final class StorageTypeListener implements AdapterView.OnItemSelectedListener {
	final WidgetCircleConfActivity activity;

	StorageTypeListener(WidgetCircleConfActivity activity) {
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
		activity.settings.storageType = position;
		activity.previewView.invalidate();
	}
}
