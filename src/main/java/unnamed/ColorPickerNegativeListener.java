package unnamed;

import android.content.DialogInterface;

/**
 * Cancel button of the colour picker: dismisses the dialog and reports nothing.
 */
final class ColorPickerNegativeListener implements DialogInterface.OnClickListener {
	final ColorPickerDialogFragment fragment;

	ColorPickerNegativeListener(final ColorPickerDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// No callback is made, so targets hear nothing of a cancel.
		fragment.dismiss();
	}
}
