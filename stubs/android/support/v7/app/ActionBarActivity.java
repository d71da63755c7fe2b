package android.support.v7.app;

import android.support.v4.app.FragmentActivity;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Stand-in for appcompat-v7's ActionBarActivity: a FragmentActivity whose support action bar,
 * toolbar and action modes are the framework ones (getActionBar(), setActionBar(),
 * startActionMode()) under thin appcompat-shaped wrappers.
 */
public class ActionBarActivity extends FragmentActivity {
	/** The activity's framework action bar in the appcompat wrapper; null when it has none. */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar bar = getActionBar();
		// A new wrapper on each call; appcompat returns one and the same ActionBar each time.
		return bar == null ? null : new ActionBar(bar);
	}

	/** Makes the toolbar the activity's action bar (the window must have no action bar of its own). */
	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** Starts a framework action mode driven by the appcompat callback; null if none started. */
	public ActionMode startSupportActionMode(ActionMode.Callback callback) {
		android.view.ActionMode mode = startActionMode(new SupportCallback(callback));
		return mode == null ? null : new ActionMode(mode);
	}

	/** Called once an action mode from startSupportActionMode has started. */
	public void onSupportActionModeStarted(ActionMode mode) {
	}

	/** Called once an action mode from startSupportActionMode has finished. */
	public void onSupportActionModeFinished(ActionMode mode) {
	}

	@Override
	public void onActionModeStarted(android.view.ActionMode mode) {
		super.onActionModeStarted(mode);
		if (mode.getTag() instanceof SupportCallback) {
			onSupportActionModeStarted(new ActionMode(mode));
		}
	}

	@Override
	public void onActionModeFinished(android.view.ActionMode mode) {
		super.onActionModeFinished(mode);
		if (mode.getTag() instanceof SupportCallback) {
			onSupportActionModeFinished(new ActionMode(mode));
		}
	}

	/** Hands the framework callbacks to the appcompat callback, the mode in the appcompat wrapper. */
	private static final class SupportCallback implements android.view.ActionMode.Callback {
		private final ActionMode.Callback callback;

		SupportCallback(ActionMode.Callback callback) {
			this.callback = callback;
		}

		@Override
		public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
			// The tag tells onActionModeStarted/Finished that this mode is a support one.
			mode.setTag(this);
			// Each callback gets a new wrapper, not the object startSupportActionMode returns;
			// appcompat passes that same object.
			return callback.onCreateActionMode(new ActionMode(mode), menu);
		}

		@Override
		public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
			return callback.onPrepareActionMode(new ActionMode(mode), menu);
		}

		@Override
		public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
			return callback.onActionItemClicked(new ActionMode(mode), item);
		}

		@Override
		public void onDestroyActionMode(android.view.ActionMode mode) {
			callback.onDestroyActionMode(new ActionMode(mode));
		}
	}
}
