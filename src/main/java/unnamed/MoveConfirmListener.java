/*
 * OK handler for MoveAppsDialog that turns the checked array into fragment.appsToMove and then
 * calls openNextQueued. When every box is checked, the original list is reused as is. Otherwise
 * only the checked names are copied, in order; for example, checks [true, false, true] over [a, b,
 * c] give [a, c]. If nothing is checked, it clears appsToMove and shows MoveAllEmptyDialog
 * instead.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.ArrayList;

final class MoveConfirmListener implements DialogInterface.OnClickListener {
	final MoveAppsDialog dialog;
	final int count;
	final boolean[] checked;
	final AppListFragment fragment;
	final ArrayList pkgs;
	
	MoveConfirmListener(final MoveAppsDialog dialog, final int count,
			final boolean[] checked, final AppListFragment frag, final ArrayList pkgs) {
		this.dialog = dialog;
		this.count = count;
		this.checked = checked;
		this.fragment = frag;
		this.pkgs = pkgs;
	}
	
	@Override
	public final void onClick(final DialogInterface unused, final int whichButton) {
		boolean all = true;
		for (int i = 0; i < count; i++) {
			if (!checked[i]) {
				all = false;
				break;
			}
		}
		if (all) {
			fragment.appsToMove = pkgs;
		} else {
			fragment.appsToMove = new ArrayList<String>(count);
			for (int i = 0; i < count; i++) {
				if (checked[i]) {
					fragment.appsToMove.add((String) pkgs.get(i));
				}
			}
			if (fragment.appsToMove.size() == 0) {
				fragment.appsToMove = null;
				MoveAllEmptyDialog.show(fragment);
				return;
			}
		}
		
		fragment.openNextQueued();
	}
}
