/*
 * Redraws the horizontal progress dialog's number and percent labels from the bar's current
 * progress and max each time ProgressAlertDialog.sendUpdate posts a message. It reads the dialog's
 * package-private views and formats directly, so it can run only after onCreate has inflated them.
 */
package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

final class ProgressUpdateHandler extends Handler // package-private
{
	final ProgressAlertDialog progressDialog;
	
	ProgressUpdateHandler(ProgressAlertDialog pd)
	{
		this.progressDialog = pd;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);

		// Values are read when the message is handled rather than when it was sent, so one queued
		// message reflects every change made before it runs.
		int progress = progressDialog.progressBar.getProgress();
		int max = progressDialog.progressBar.getMax();
		if (progressDialog.progressFormat != null)
		{
			String fmt = progressDialog.progressFormat;
			progressDialog.progressNumberView.setText(String.format(fmt, progress, max));
		}
		else
		{
			progressDialog.progressNumberView.setText("");
		}

		if (progressDialog.percentFormat != null)
		{
			// Fraction of max: 30 of 120 gives 0.25, shown as 25%. A max of 0 makes the double
			// division yield NaN or Infinity instead of throwing.
			double percent = (double)progress / (double)max;
			final String tmp = progressDialog.percentFormat.format(percent);
			SpannableString ss = new SpannableString(tmp);
			// The whole percent text is made bold.
			ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			progressDialog.progressPercentView.setText(ss);
		}
		else
		{
			progressDialog.progressPercentView.setText("");
		}
	}
}
