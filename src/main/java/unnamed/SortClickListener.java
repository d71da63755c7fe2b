/*
 * Applies a chosen sort option: it saves the index as a preference, sets the fragment's sortMode
 * and clears its adapter. It then re-enables the buttons and closes the dialog, using the dismiss
 * parameter rather than the field of the same name.
 */
package unnamed;

import android.content.DialogInterface;

import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

final class SortClickListener implements DialogInterface.OnClickListener {
	final SortDialog dialog;
	final BaseAppGridFragment state;
	
	SortClickListener(final SortDialog dialog, final BaseAppGridFragment state) {
		this.dialog = dialog;
		this.state = state;
	}
	
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		PrefWnd.setSortIndex(state.getActivity(), which);
		state.sortMode = which;
		state.adapter = null;
		state.enableButtons();
		dialog.dismiss();
	}
}
