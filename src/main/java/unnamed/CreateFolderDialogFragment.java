/*
 * Dialog fragment that asks for a new folder name inside DirectoryPickerActivity. The static show
 * method passes the suggested name through fragment arguments. onCreateDialog inflates the layout,
 * prefills folderInput and wires OK to CreateFolderClickListener, which reads folderInput back.
 * Cancel has no listener and only closes the dialog.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class CreateFolderDialogFragment extends ThemedDialogFragment
{
	/**
	 * One tag is used both to show the dialog and to look it up, which keeps a second copy from
	 * being added while one is attached.
	 */
	private static final String TAG = CreateFolderDialogFragment.class.getSimpleName();

	private static final String ARGS_NEW_FOLDER_NAME = "n";

	/**
	 * Assigned in onCreateDialog and read by CreateFolderClickListener when OK is pressed; it is
	 * null before the dialog is built.
	 */
	EditText folderInput;

	public static void showCreateFolderDialog(FragmentActivity activity, String newFolderName)
	{
		FragmentManager fm = activity.getSupportFragmentManager();
		// If a fragment with this tag is already in the manager, nothing new is shown.
		if (fm.findFragmentByTag(TAG) == null)
		{
			if (!BaseAppActivity.isActivityGone(activity))
			{
				CreateFolderDialogFragment dialog = new CreateFolderDialogFragment();
				Bundle args = new Bundle();
				args.putString(ARGS_NEW_FOLDER_NAME, newFolderName);
				dialog.setArguments(args);
				dialog.show(fm, TAG);
			}
		}
	}

	@Override
	@SuppressLint("InflateParams")
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		Bundle args = getArguments();
		String newFolderName = args.getString(ARGS_NEW_FOLDER_NAME);

		// The cast ties this dialog to DirectoryPickerActivity; hosting it in any other activity
		// throws ClassCastException.
		DirectoryPickerActivity activity = (DirectoryPickerActivity)getActivity();
		LayoutInflater inflater = activity.getLayoutInflater();
		// A null root is acceptable here because the view is handed to
		// AlertDialog.Builder.setView, which places it in the dialog's own layout.
		View view = inflater.inflate(AppLayoutIds.gab_select_dir_create_folder_dlg, null, false);

		folderInput = (EditText)ViewUtils.findView(view, ViewIds3.folder_name);
		folderInput.setText(newFolderName);

		AlertDialog.Builder ab = new AlertDialog.Builder(activity)
			.setTitle(ResourceIds2.bab_create_folder_name).setView(view)
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok, new CreateFolderClickListener(this));

		return ab.create();
	}
}
