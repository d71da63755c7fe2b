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
	private ActionBar supportActionBar;

	/** The activity's framework action bar in the appcompat wrapper; null when it has none. */
	public ActionBar getSupportActionBar() {
		android.app.ActionBar bar = getActionBar();
		if (bar == null) {
			return null;
		}
		if (supportActionBar == null || supportActionBar.frameworkBar != bar) {
			supportActionBar = new ActionBar(bar);
		}
		return supportActionBar;
	}

	/** Makes the toolbar the activity's action bar (the window must have no action bar of its own). */
	public void setSupportActionBar(Toolbar toolbar) {
		setActionBar(toolbar);
	}

	/** Starts a framework action mode driven by the appcompat callback; null if none started. */
	public ActionMode startSupportActionMode(ActionMode.Callback callback) {
		SupportCallback frameworkCallback = new SupportCallback(callback);
		android.view.ActionMode mode = startActionMode(frameworkCallback);
		return mode == null ? null : frameworkCallback.wrap(mode);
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
			onSupportActionModeStarted(((SupportCallback) mode.getTag()).wrap(mode));
		}
	}

	@Override
	public void onActionModeFinished(android.view.ActionMode mode) {
		super.onActionModeFinished(mode);
		if (mode.getTag() instanceof SupportCallback) {
			onSupportActionModeFinished(((SupportCallback) mode.getTag()).wrap(mode));
		}
	}

	/** Hands the framework callbacks to the appcompat callback with one wrapper per mode. */
	private static final class SupportCallback implements android.view.ActionMode.Callback {
		private final ActionMode.Callback callback;
		private android.view.ActionMode frameworkMode;
		private ActionMode wrapper;

		SupportCallback(ActionMode.Callback callback) {
			this.callback = callback;
		}

		ActionMode wrap(android.view.ActionMode mode) {
			if (wrapper == null || frameworkMode != mode) {
				frameworkMode = mode;
				wrapper = new ActionMode(mode);
			}
			return wrapper;
		}

		@Override
		public boolean onCreateActionMode(android.view.ActionMode mode, Menu menu) {
			// The tag tells onActionModeStarted/Finished that this mode is a support one.
			mode.setTag(this);
			return callback.onCreateActionMode(wrap(mode), menu);
		}

		@Override
		public boolean onPrepareActionMode(android.view.ActionMode mode, Menu menu) {
			return callback.onPrepareActionMode(wrap(mode), menu);
		}

		@Override
		public boolean onActionItemClicked(android.view.ActionMode mode, MenuItem item) {
			return callback.onActionItemClicked(wrap(mode), item);
		}

		@Override
		public void onDestroyActionMode(android.view.ActionMode mode) {
			callback.onDestroyActionMode(wrap(mode));
		}
	}
}
