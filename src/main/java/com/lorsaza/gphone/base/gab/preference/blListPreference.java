/*
 * A ListPreference that shows its choices in an AppCompat AlertDialog it builds itself, with the
 * current value preselected. Taps on items go to ListPreferenceClickListener. dispatchChange lets
 * other classes run the protected callChangeListener. Like blDialogPreference, showDialog
 * registers through reflection for activity-destroy callbacks, and onActivityDestroy dismisses the
 * dialog.
 */
package com.lorsaza.gphone.base.gab.preference;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialog;
import android.util.AttributeSet;

import java.lang.reflect.Method;

import unnamed.ListPreferenceClickListener;

public class blListPreference extends ListPreference {

    /**
     * Returns whether the preference's change listener accepts newValue; it is true when no
     * listener is set.
     */
    public static boolean dispatchChange(blListPreference preference, Object newValue) {
        return preference.callChangeListener(newValue);
    }

    private AppCompatDialog dialog;
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    private Context context;

    public blListPreference(Context context) {
        super(context);
        this.context = context;
    }
    public blListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }
    public blListPreference(Context context, AttributeSet attrs, int defStyle) {
        // This delegates to the four-argument constructor with defStyleRes 0, which is marked for
        // API level 21 (Lollipop).
        this(context, attrs, defStyle, 0);
        this.context = context;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public blListPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    protected void showDialog(Bundle state) {
        // The list cannot be built without labels and matching values.
        if (getEntries() == null || getEntryValues() == null) {
            throw new IllegalStateException(
                    "ListPreference requires an entries array and an entryValues array.");
        }

        // findIndexOfValue gives -1 when the value is null or not in entryValues, and then no item
        // is checked.
        int preselect = findIndexOfValue(getValue());
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context)
                .setTitle(getDialogTitle())
                .setIcon(getDialogIcon())
                .setSingleChoiceItems(getEntries(), preselect, new ListPreferenceClickListener(this));

        // support on destroy
        PreferenceManager pm = getPreferenceManager();
        // Failures here are ignored, so the dialog still shows but may not be dismissed when the
        // activity is destroyed.
        try {
            Method m = pm.getClass().getDeclaredMethod("registerOnActivityDestroyListener", PreferenceManager.OnActivityDestroyListener.class);
            m.setAccessible(true);
            m.invoke(pm, this);
        } catch (Exception e) {
        }

        final AlertDialog dialog = dialogBuilder.create();
        this.dialog = dialog;

        if (state != null)
            dialog.onRestoreInstanceState(state);

        dialog.show();
    }

    @Override
    public void onActivityDestroy() {
        // ListPreference runs its own handling first; the AppCompat dialog built here is then
        // dismissed separately, because super never created it.
        super.onActivityDestroy();
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
