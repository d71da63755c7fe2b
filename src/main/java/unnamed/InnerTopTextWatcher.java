/*
 * Copies the edit field into settings.innerText on the owning activity after every change and
 * invalidates the preview so it redraws with the new label. The two other callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

final class InnerTopTextWatcher implements TextWatcher {
	final WidgetCircleConfActivity activity;

	InnerTopTextWatcher(WidgetCircleConfActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		activity.settings.innerText = s.toString();
		activity.previewView.invalidate();
	}
}
