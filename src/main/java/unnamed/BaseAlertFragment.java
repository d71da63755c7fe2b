package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Button;

/**
 * Buttons enabled when onStart() runs are disabled, then re-enabled by message 100 after 3000 ms.
 */
public abstract class BaseAlertFragment extends DialogFragment {
	/**
	 * Re-enables only buttons that were enabled before onStart() disabled them. It also cancels the
	 * pending message.
	 */
	public final void enableButtons() {
		if (mDelayHandler != null) {
			mDelayHandler.removeMessages(100);
		}
		if (mPositive != null && mPositiveEnabled) {
			mPositive.setEnabled(true);
		}
		if (mNeutral != null && mNeutralEnabled) {
			mNeutral.setEnabled(true);
		}
		if (mNegative != null && mNegativeEnabled) {
			mNegative.setEnabled(true);
		}
	}

	private Button mPositive;
	private boolean mPositiveEnabled;
	private Button mNeutral;
	private boolean mNeutralEnabled;
	private Button mNegative;
	private boolean mNegativeEnabled;
	private Handler mDelayHandler;

	@SuppressLint("HandlerLeak")
	@Override
	public final void onAttach(final Activity act) {
		super.onAttach(act);
		// Created once and kept across re-attach unless onDetach() has cleared it.
		if (mDelayHandler == null) {
			mDelayHandler = new DelayedButtonHandler(this);
		}
	}

	@Override
	public final void onDetach() {
		// Drops the pending message so the buttons are not touched after this. onAttach creates a
		// new handler.
		if (mDelayHandler != null) {
			mDelayHandler.removeMessages(100);
			mDelayHandler = null;
		}
		super.onDetach();
	}

	@Override
	public final void onStart() {
		super.onStart();
		final Dialog dlg = getDialog();
		// A null or non-AlertDialog dialog captures no buttons and schedules nothing.
		if (dlg == null || !(dlg instanceof AlertDialog)) {
			return;
		}
		// keep the dialog buttons disabled for a short delay
		final AlertDialog alert = (AlertDialog) dlg;
		mPositive = alert.getButton(DialogInterface.BUTTON_POSITIVE);
		if (mPositive != null) {
			// Keeping the original state means buttons that were disabled beforehand stay
			// disabled.
			mPositiveEnabled = mPositive.isEnabled();
			if (mPositiveEnabled) {
				mPositive.setEnabled(false);
			}
		}
		mNeutral = alert.getButton(DialogInterface.BUTTON_NEUTRAL);
		if (mNeutral != null) {
			mNeutralEnabled = mNeutral.isEnabled();
			if (mNeutralEnabled) {
				mNeutral.setEnabled(false);
			}
		}
		mNegative = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
		if (mNegative != null) {
			mNegativeEnabled = mNegative.isEnabled();
			if (mNegativeEnabled) {
				mNegative.setEnabled(false);
			}
		}
		// Relies on onAttach having created the handler.
		mDelayHandler.sendEmptyMessageDelayed(100, 3000);
	}
}
