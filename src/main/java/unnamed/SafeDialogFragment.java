package unnamed;

import android.os.Bundle;

/**
 * Dialog fragment whose show and dismiss swallow IllegalStateException instead of throwing.
 */
public class SafeDialogFragment extends DialogFragmentCompat {
	public final void initWithStyle(Bundle savedInstanceState, int styleId) {
		super.d(savedInstanceState);
		// A style id of 0 or less keeps the default style.
		if (styleId > 0) {
			setStyle(0, styleId);
		}
	}

	@Override
	public void d(Bundle savedInstanceState) {
		initWithStyle(savedInstanceState, 0);
	}

	@Override
	public final void show(FragmentManagerCompat manager, String tag) {
		try {
			super.show(manager, tag);
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public final void dismiss() {
		try {
			super.dismiss();
		} catch (IllegalStateException e) {
		}
	}
}
