/*
 * Informational dialog shown when a move-all confirmation leaves no app selected. Its only button
 * is OK, with no listener, so pressing it just closes the dialog. show returns early when the
 * activity is gone and targets the calling fragment.
 */
package unnamed;

import android.support.v4.app.DialogFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public final class MoveAllEmptyDialog extends DialogFragment {
	public static void show(final Fragment frag) {
		if (BaseAppActivity.isActivityGone(frag.getActivity())) {
			return;
		}
		final MoveAllEmptyDialog dialog = new MoveAllEmptyDialog();
		dialog.setTargetFragment(frag, 0);
		dialog.show(frag.getFragmentManager(), dialog.getClass().getSimpleName());
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        final AlertDialog appDlg =
            new AlertDialog.Builder(getActivity())
            .setTitle(StringResources.menu_move_all)
            .setMessage(StringResources.move_all_no_sel)
            .setPositiveButton(android.R.string.ok, null)
            .create();
        return appDlg;
    }
}
