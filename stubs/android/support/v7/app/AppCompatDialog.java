package android.support.v7.app;

import android.content.Context;

/**
 * Stand-in for appcompat-v7's AppCompatDialog: here the framework android.app.AlertDialog, so
 * that the appcompat AlertDialog (its subclass) gets the framework's title, message, buttons and
 * custom view.
 */
public class AppCompatDialog extends android.app.AlertDialog {
	/**
	 * Appcompat's AppCompatDialog extends Dialog, not AlertDialog.
	 */
	public AppCompatDialog(Context context) {
		super(context);
	}
}
