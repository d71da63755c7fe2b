/*
 * AlertDialog that shows either a spinner with a message or, when progressStyle is
 * STYLE_HORIZONTAL, a bar with number and percent labels. Setters called before onCreate find
 * progressBar null and park their values in pending fields. onCreate inflates the layout, replays
 * those values onto the bar and then calls super. In the horizontal style, changes are followed by
 * sendUpdate, which queues a message so ProgressUpdateHandler redraws the labels.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.NumberFormat;

public final class ProgressAlertDialog extends AlertDialog
{
	/**
	 * The progressStyle value that selects the horizontal layout; any other value, including the
	 * default 0, gives the spinner.
	 */
	public static final int STYLE_HORIZONTAL = 1;

	/**
	 * Null until onCreate; setters test it to decide whether to apply a value now or defer it.
	 */
	ProgressBar progressBar;

	/**
	 * Created only for the horizontal style, so sendUpdate does nothing in the spinner style.
	 */
	private Handler updateHandler;

	private int pendingSecondaryProgress;

	private TextView messageView;

	private int progressStyle = 0;

	/**
	 * True between onStart and onStop.
	 */
	private boolean started;

	private int pendingMaxProgress;

	private int pendingIncrement;

	private Drawable pendingProgressDrawable;

	private Drawable pendingIndeterminateDrawable;

	private CharSequence pendingMessage;

	TextView progressNumberView;

	private int pendingSecondaryIncrement;

	private int pendingProgress;

	private boolean pendingIndeterminate;

	TextView progressPercentView;

	/**
	 * Filled with progress and then max. With 30 of 100 it gives "30/100"; with 5 of 9 it gives
	 * "5/ 9", because %2d pads to two characters.
	 */
	String progressFormat = "%1d/%2d";

	/**
	 * Percent formatter with no fraction digits; for example, 0.456 prints as 46% in an English
	 * locale.
	 */
	NumberFormat percentFormat;

	public ProgressAlertDialog(Context context)
	{
		super(context);

		percentFormat = NumberFormat.getPercentInstance();
		percentFormat.setMaximumFractionDigits(0);
	}

	public static ProgressAlertDialog showProgress(Context context, CharSequence title,
		CharSequence message, boolean cancel)
	{
		return createAndShow(context, title, message, cancel);
	}

	private static ProgressAlertDialog createAndShow(Context context, CharSequence title,
		CharSequence message, boolean cancel)
	{
		ProgressAlertDialog pd = new ProgressAlertDialog(context);

		pd.setTitle(title);
		pd.setMessage(message);
		pd.setIndeterminate(true);
		pd.setCancelable(cancel);
		// With the cancel listener cleared, cancelling only closes the dialog.
		pd.setOnCancelListener(null);

		// An exception from show() is swallowed and the dialog is still returned, so the caller
		// may hold a dialog that is not on screen.
		try
		{
			pd.show();
		}
		catch (Exception e)
		{
		}

		return pd;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState)
	{
		// Views are inflated and passed to setView before super.onCreate, which comes last because
		// AlertDialog builds its content there.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (progressStyle == STYLE_HORIZONTAL)
		{
			updateHandler = new ProgressUpdateHandler(this);
			View view = inflater.inflate(AppLayoutIds.gab_horz_progress_dlg, null);
			progressBar = (ProgressBar)view.findViewById(ViewIds3.progress);
			progressNumberView = (TextView)view.findViewById(ViewIds3.progress_number);
			progressPercentView = (TextView)view.findViewById(ViewIds3.progress_percent);
			setView(view);
		}
		else
		{
			View view = inflater.inflate(AppLayoutIds.gab_spin_progress_dlg, null);
			progressBar = (ProgressBar)view.findViewById(ViewIds3.progress);
			messageView = (TextView)view.findViewById(ViewIds3.message);
			setView(view);
		}
		// Pending numbers are replayed only when positive and drawables only when non-null, so
		// zero or null leaves the bar's own defaults.
		if (pendingMaxProgress > 0)
		{
			int max = pendingMaxProgress;
			if (progressBar != null)
			{
				progressBar.setMax(max);
				sendUpdate();
			}
			else
			{
				pendingMaxProgress = max;
			}
		}
		if (pendingProgress > 0)
		{
			int progress = pendingProgress;
			if (started)
			{
				progressBar.setProgress(progress);
				sendUpdate();
			}
			else
			{
				pendingProgress = progress;
			}
		}
		if (pendingSecondaryProgress > 0)
		{
			int secondaryProgress = pendingSecondaryProgress;
			if (progressBar != null)
			{
				progressBar.setSecondaryProgress(secondaryProgress);
				sendUpdate();
			}
			else
			{
				pendingSecondaryProgress = secondaryProgress;
			}
		}
		if (pendingIncrement > 0)
		{
			int increment = pendingIncrement;
			if (progressBar != null)
			{
				progressBar.incrementProgressBy(increment);
				sendUpdate();
			}
			else
			{
				pendingIncrement = increment + pendingIncrement;
			}
		}
		if (pendingSecondaryIncrement > 0)
		{
			int secondaryIncrement = pendingSecondaryIncrement;
			if (progressBar != null)
			{
				progressBar.incrementSecondaryProgressBy(secondaryIncrement);
				sendUpdate();
			}
			else
			{
				pendingSecondaryIncrement = secondaryIncrement + pendingSecondaryIncrement;
			}
		}
		if (pendingProgressDrawable != null)
		{
			Drawable progressDrawable = pendingProgressDrawable;
			if (progressBar != null)
			{
				progressBar.setProgressDrawable(progressDrawable);
			}
			else
			{
				pendingProgressDrawable = progressDrawable;
			}
		}
		if (pendingIndeterminateDrawable != null)
		{
			Drawable indeterminateDrawable = pendingIndeterminateDrawable;
			if (progressBar != null)
			{
				progressBar.setIndeterminateDrawable(indeterminateDrawable);
			}
			else
			{
				pendingIndeterminateDrawable = indeterminateDrawable;
			}
		}
		if (pendingMessage != null)
		{
			setMessage(pendingMessage);
		}
		// progressBar is set by now, so the stored flag is applied to the bar directly.
		setIndeterminate(pendingIndeterminate);
		sendUpdate();
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		// onCreate reads this flag when deciding whether to apply pending progress.
		started = true;
	}

	@Override
	protected final void onStop()
	{
		super.onStop();
		started = false;
	}

	/**
	 * After onCreate the flag goes straight to the bar; before it, the flag is only remembered for
	 * onCreate to replay.
	 */
	public final void setIndeterminate(boolean indeterminate)
	{
		if (progressBar != null)
		{
			progressBar.setIndeterminate(indeterminate);
		}
		else
		{
			pendingIndeterminate = indeterminate;
		}
	}

	/**
	 * The horizontal style uses AlertDialog's own message area, and the spinner style writes to
	 * its own TextView. Before onCreate the text is held in pendingMessage.
	 */
	@Override
	public final void setMessage(CharSequence message)
	{
		if (progressBar != null)
		{
			if (progressStyle == STYLE_HORIZONTAL)
			{
				super.setMessage(message);
			}
			else
			{
				messageView.setText(message);
			}
		}
		else
		{
			pendingMessage = message;
		}
	}

	/**
	 * Coalesces redraws: while a message 0 is already queued no second one is sent, so a burst of
	 * updates produces one label refresh.
	 */
	private void sendUpdate()
	{
		if (progressStyle == STYLE_HORIZONTAL)
		{
			if (updateHandler != null && !updateHandler.hasMessages(0))
			{
				updateHandler.sendEmptyMessage(0);
			}
		}
	}
}
