package android.support.v7.view;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * Stand-in for appcompat-v7's ActionMode: wraps the framework android.view.ActionMode that
 * ActionBarActivity.startSupportActionMode started, and hands each call to it.
 */
public class ActionMode {
	/** The framework action mode every call goes to. */
	private final android.view.ActionMode frameworkMode;

	/**
	 * Public and concrete here; appcompat's ActionMode is abstract.
	 */
	public ActionMode(android.view.ActionMode frameworkMode) {
		this.frameworkMode = frameworkMode;
	}

	public void setTitle(CharSequence title) {
		frameworkMode.setTitle(title);
	}

	public void setSubtitle(int resId) {
		frameworkMode.setSubtitle(resId);
	}

	public MenuInflater getMenuInflater() {
		return frameworkMode.getMenuInflater();
	}

	public void finish() {
		frameworkMode.finish();
	}

	/** The client's side of an action mode: builds its menu, handles its items, hears its end. */
	public interface Callback {
		boolean onCreateActionMode(ActionMode mode, Menu menu);

		boolean onPrepareActionMode(ActionMode mode, Menu menu);

		boolean onActionItemClicked(ActionMode mode, MenuItem item);

		void onDestroyActionMode(ActionMode mode);
	}
}
