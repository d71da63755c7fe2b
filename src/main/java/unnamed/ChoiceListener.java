/*
 * Copies each multi-choice toggle into the shared checked array, indexed by which;
 * MoveConfirmListener reads the same array when OK is pressed.
 */
package unnamed;

import android.content.DialogInterface;

final class ChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
	final MoveAppsDialog dialog;
	final boolean[] checked;
	
	ChoiceListener(final MoveAppsDialog dialog, final boolean[] checked) {
		this.dialog = dialog;
		this.checked = checked;
	}
	
	@Override
	public final void onClick(final DialogInterface dlg, final int which,
			final boolean isChecked) {
		checked[which] = isChecked;
	}
}
