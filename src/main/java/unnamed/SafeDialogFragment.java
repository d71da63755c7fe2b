/*
 * DialogFragment whose show and dismiss swallow IllegalStateException, so a transaction the
 * fragment manager refuses is silently dropped. onCreate uses the default style. A subclass can
 * instead call initWithStyle with a positive style id.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public class SafeDialogFragment extends DialogFragment {
	public final void initWithStyle(Bundle savedInstanceState, int styleId) {
		super.onCreate(savedInstanceState);
		if (styleId > 0) {
			// A style id of zero or less leaves the style unchanged.
			setStyle(0, styleId);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		initWithStyle(savedInstanceState, 0);
	}

	@Override
	public final void show(FragmentManager manager, String tag) {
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
