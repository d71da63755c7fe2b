package android.support.v7.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

/**
 * Stand-in for appcompat-v7's ActionBar: a thin wrapper that hands every call to the framework
 * android.app.ActionBar of the activity (see ActionBarActivity.getSupportActionBar()).
 */
@SuppressWarnings("deprecation")
public class ActionBar {
	public static final int NAVIGATION_MODE_LIST = android.app.ActionBar.NAVIGATION_MODE_LIST;

	/** The framework action bar every call goes to. */
	private final android.app.ActionBar frameworkBar;

	/**
	 * Package-private and concrete here; appcompat's ActionBar is an abstract class.
	 */
	ActionBar(android.app.ActionBar frameworkBar) {
		this.frameworkBar = frameworkBar;
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
		frameworkBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
	}

	public void setDisplayShowCustomEnabled(boolean showCustom) {
		frameworkBar.setDisplayShowCustomEnabled(showCustom);
	}

	public void setCustomView(View view, LayoutParams layoutParams) {
		frameworkBar.setCustomView(view, layoutParams);
	}

	public Context getThemedContext() {
		return frameworkBar.getThemedContext();
	}

	public void setNavigationMode(int mode) {
		frameworkBar.setNavigationMode(mode);
	}

	public void setListNavigationCallbacks(SpinnerAdapter adapter, final OnNavigationListener callback) {
		frameworkBar.setListNavigationCallbacks(adapter, new android.app.ActionBar.OnNavigationListener() {
			@Override
			public boolean onNavigationItemSelected(int itemPosition, long itemId) {
				return callback.onNavigationItemSelected(itemPosition, itemId);
			}
		});
	}

	public void setSelectedNavigationItem(int position) {
		frameworkBar.setSelectedNavigationItem(position);
	}

	/** Told which item of the list navigation was picked. */
	public interface OnNavigationListener {
		boolean onNavigationItemSelected(int itemPosition, long itemId);
	}

	/** Layout params of a custom action bar view; the framework ones, so the framework bar takes them. */
	public static class LayoutParams extends android.app.ActionBar.LayoutParams {
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}

		public LayoutParams(LayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		public LayoutParams(ViewGroup.MarginLayoutParams source) {
			super(source);
			setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin);
		}
	}
}
