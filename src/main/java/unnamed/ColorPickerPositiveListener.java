package unnamed;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

/**
 * OK button of the colour picker: hands the picked colour to the target fragment if it takes it,
 * else to the host activity.
 */
final class ColorPickerPositiveListener implements DialogInterface.OnClickListener {
	final ColorPickerDialogFragment fragment;

	ColorPickerPositiveListener(final ColorPickerDialogFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The colour is read before the callbacks run.
		final int color = fragment.colorPickerView.getColor();
		final Fragment target = fragment.getTargetFragment();
		// The target fragment wins over the activity; if neither implements ColorPickCallback the
		// colour is dropped.
		if (target instanceof ColorPickCallback) {
			((ColorPickCallback) target).onColorPicked(fragment, color);
		} else if (fragment.getActivity() instanceof ColorPickCallback) {
			((ColorPickCallback) fragment.getActivity()).onColorPicked(fragment, color);
		}
	}
}
