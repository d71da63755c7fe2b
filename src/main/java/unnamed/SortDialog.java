package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

/**
 * Single-choice sort picker, preselected with the fragment's current sortIndex.
 */
public final class SortDialog extends BaseDialogFragment {
	public static void show(final Fragment frag) {
		if (ActivityUtil.isFinishing(frag.D)) {
			return;
		}
		final SortDialog dialog = new SortDialog();
		dialog.setTarget(frag);
		dialog.a(frag.C, dialog.getClass().getSimpleName());
	}
	
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
    	// Without a target fragment the dialog returns null.
    	final BaseListFragment2 frag = (BaseListFragment2) s;
    	if (frag == null) {
    		return null;
    	}
    	
        final AlertDialog appDlg =
            new AlertDialog.Builder(D)
            .setTitle(StringRes.menu_sort_by)
            .setSingleChoiceItems(ArrayIds.sort_opts, frag.sortIndex,
            		new SortClickListener(this, frag))
            .create();
        return appDlg;
    }
}
