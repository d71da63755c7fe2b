package com.lorsaza.gphone.app2sd.main;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import unnamed.BaseAppActivity;
import unnamed.AppLayoutIds;
import unnamed.ToastClickListener;

/**
 * A hint (layout pers_toast, text in @android:id/message) kept on screen while the system App-info
 * screen is in front, telling the user which button to tap there. It is shown again every few
 * seconds until one of the app's windows comes back (show(Activity) / update(Activity)), the hint
 * is tapped, or five minutes pass. A hint started by a window that is not in front (the next app of
 * a batch, opened from onActivityResult) outlives that window's next onResume.
 */
public final class PersistentToast {
	private static final long REPEAT_MS = 3000L;
	private static final long MAX_MS = 5 * 60 * 1000L;

	private static PersistentToast current;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Context context;
	private final String text;
	private final long startTime;
	private Toast toast;
	private boolean ended;
	/**
	 * The window that started the hint while it was not in front (the next app of a batch, opened
	 * from onActivityResult): its coming onResume must not end the hint.
	 */
	private Activity keepOnResumeOf;

	private final Runnable repeater = new Runnable() {
		@Override
		public void run() {
			showOnce();
		}
	};

	private PersistentToast(Context context, String text) {
		this.context = context;
		this.text = text;
		this.startTime = System.currentTimeMillis();
	}

	/**
	 * Starts showing the hint; a hint already up is replaced.
	 */
	public static void show(Activity activity, String text) {
		if (current != null) {
			current.end();
		}
		// The application context is kept because the hint lives on after the activity that
		// started it.
		current = new PersistentToast(activity.getApplicationContext(), text);
		// A window that is not active would end the hint in its coming onResume, so that one
		// resume is exempted.
		if (activity instanceof BaseAppActivity && !((BaseAppActivity) activity).active) {
			current.keepOnResumeOf = activity;
		}
		current.showOnce();
	}

	/**
	 * Called when a window of the app is in front again: the hint ends.
	 */
	public static void show(Activity activity) {
		if (current == null) {
			return;
		}
		// The first show from the exempted window only uses up the exemption; any later call ends
		// the hint.
		if (current.keepOnResumeOf == activity) {
			current.keepOnResumeOf = null;
			return;
		}
		current.end();
	}

	/**
	 * Same as show(Activity): the app is in front again, so the hint ends.
	 */
	public static void update(Activity activity) {
		show(activity);
	}

	/**
	 * A tap on the hint ends it.
	 */
	public static void onToastClicked(PersistentToast toast) {
		toast.end();
	}

	private void showOnce() {
		if (ended) {
			return;
		}
		// Checked on each repeat, so the hint stops at most REPEAT_MS after five minutes have
		// passed.
		if (System.currentTimeMillis() - startTime > MAX_MS) {
			end();
			return;
		}
		final View view = LayoutInflater.from(context).inflate(AppLayoutIds.pers_toast, null);
		((TextView) view.findViewById(android.R.id.message)).setText(text);
		view.setOnClickListener(new ToastClickListener(this));
		final Toast t = new Toast(context);
		t.setView(view);
		t.setDuration(Toast.LENGTH_LONG);
		// The previous toast is cancelled before the new one shows, so only one copy is ever on
		// screen.
		if (toast != null) {
			toast.cancel();
		}
		toast = t;
		t.show();
		// Reposts itself; end() removes the pending callback, and ended stops one that already
		// ran.
		handler.postDelayed(repeater, REPEAT_MS);
	}

	private void end() {
		// Only clears current when it still points here, so ending an old hint never drops a newer
		// one.
		if (current == this) {
			current = null;
		}
		ended = true;
		handler.removeCallbacks(repeater);
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}
}
