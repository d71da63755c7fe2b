/*
 * Shows a DialogPreference as an AppCompat AlertDialog that this class builds itself. showDialog
 * builds the dialog, registers through reflection for activity-destroy callbacks and shows it.
 * Button clicks only record which button was pressed. Dismissal unregisters, clears the dialog
 * field and calls onDialogClosed with true only for the positive button. Saved state records
 * whether the dialog was showing along with its Bundle, and restoring reopens it.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Method;

import unnamed.SavedStateCreator;

public class blDialogPreference extends DialogPreference {

    private Context context;
    private AlertDialog.Builder dialogBuilder;
    // Which button did the user click?
    private int clickedWhich;

    /**
     * This is non-null from showDialog until onDismiss clears it.
     */
    public AppCompatDialog dialog;
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * The context is kept for the dialog builder in showDialog.
     */
    protected blDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onClick() {
        // Prevents a second dialog from stacking when the preference is clicked while one is
        // showing.
        if (dialog == null || !dialog.isShowing()) {
            showDialog(null);
        }
    }

    @Override
    protected void showDialog(Bundle state) {
        // Reset on every show, so a dismissal without a button press (back key, tap outside)
        // reaches onDialogClosed as false.
        clickedWhich = DialogInterface.BUTTON_NEGATIVE;
        dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(getDialogTitle())
                .setIcon(getDialogIcon())
                .setPositiveButton(getPositiveButtonText(), this)
                .setNegativeButton(getNegativeButtonText(), this);

        // onCreateDialogView inflates with dialogBuilder's context, so the builder must be created
        // before this call.
        View contentView = onCreateDialogView();
        if (contentView != null) {
            onBindDialogView(contentView);
            dialogBuilder.setView(contentView);
        } else {
            dialogBuilder.setMessage(getDialogMessage());
        }

        // support on destroy
        PreferenceManager pm = getPreferenceManager();
        try {
            // The method is looked up with getDeclaredMethod and made accessible. If the lookup or
            // the call fails, the exception is ignored and onActivityDestroy is not called back.
            Method m = pm.getClass().getDeclaredMethod("registerOnActivityDestroyListener", PreferenceManager.OnActivityDestroyListener.class);
            m.setAccessible(true);
            m.invoke(pm, this);
        } catch (Exception e) {
        }

        final AlertDialog dialog = dialogBuilder.create();
        this.dialog = dialog;

        // Restoring before show lets a reopened dialog keep its saved view state.
        if (state != null)
            dialog.onRestoreInstanceState(state);

        // With this object as dismiss listener, onDismiss runs on every close path, including the
        // dismiss in onActivityDestroy.
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    protected View onCreateDialogView() {
        // A layout resource of 0 means there is no custom view, and showDialog then uses the plain
        // message.
        return (getDialogLayoutResource() != 0)?
                LayoutInflater.from(dialogBuilder.getContext()).inflate(getDialogLayoutResource(), null):
                null;
    }

    // DialogInterface.OnClickListener
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The choice only takes effect in onDismiss; a later click replaces an earlier one.
        clickedWhich = which;
    }

    // DialogInterface.OnDismissListener
    @Override
    public void onDismiss(DialogInterface dialog) {
        // support on destroy
        PreferenceManager pm = getPreferenceManager();
        try {
            Method m = pm.getClass().getDeclaredMethod("unregisterOnActivityDestroyListener", PreferenceManager.OnActivityDestroyListener.class);
            m.setAccessible(true);
            m.invoke(pm, this);
        } catch (Exception e) {
        }

        // Cleared before onDialogClosed so that onClick can open a new dialog again.
        this.dialog = null;

        // For example, a positive click followed by dismissal gives onDialogClosed(true); closing
        // with the back key gives false.
        onDialogClosed(clickedWhich == DialogInterface.BUTTON_POSITIVE);
    }

	@Override
	public void onActivityDestroy() {
        // Dismissing here triggers onDismiss, which unregisters and reports onDialogClosed.
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
	}

	@Override
	public Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        // When no dialog is showing there is nothing extra to save.
        if (this.dialog == null || !this.dialog.isShowing()) {
            return superState;
        }

        final SavedState myState = new SavedState(superState);
        myState.dialogShowing = true;
        myState.dialogState = this.dialog.onSaveInstanceState();
        return myState;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
	    // State that is not a SavedState came from super alone and is passed back unchanged.
	    if (state == null || !(state instanceof SavedState)) {
	        super.onRestoreInstanceState(state);
	        return;
	    }

	    SavedState myState = (SavedState) state;
	    super.onRestoreInstanceState(myState.getSuperState());
        if (myState.dialogShowing) {
            // Rebuilds and shows the dialog with the Bundle saved from the old one.
            showDialog(myState.dialogState);
        }
	}

	public static class SavedState extends BaseSavedState {
	    boolean dialogShowing;
	    Bundle dialogState;

	    public SavedState(Parcel source) {
	        super(source);
	        // Fields are read in the same order writeToParcel writes them: the flag as an int,
	        // then the Bundle.
	        dialogShowing = source.readInt() == 1;
	        dialogState = source.readBundle();
	    }

	    @Override
	    public void writeToParcel(Parcel dest, int flags) {
	        super.writeToParcel(dest, flags);
	        dest.writeInt(dialogShowing ? 1 : 0);
	        dest.writeBundle(dialogState);
	    }

	    public SavedState(Parcelable superState) {
	        super(superState);
	    }

		/**
		 * Android rebuilds Parcelable objects through this static CREATOR field.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
	}
}
