package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's windows: creates the subclass's ad holder and forwards resume, pause and
 * destroy to it, sets up the toolbar as action bar, and offers view lookup, menu inflation and the
 * static "gone" check.
 */
public abstract class BaseAppActivity extends ActionBarActivity {
	protected AdHolder adHolder;
	public Toolbar toolbar;
	public boolean menuCreated;
	public boolean active;
	public boolean finishing;
	/** Set before super.onCreate to get the dialog-window theme. */
	public boolean dialogStyle;
	public int accentColor;

	/** Returns the ad holder of this window, or null for none. */
	public abstract AdHolder getAdHolder();

	/** True for a null context or a finishing Activity. */
	public static boolean isActivityGone(Context context) {
		if (context == null) {
			return true;
		}
		// A context that is not an Activity counts as present.
		return context instanceof Activity && ((Activity) context).isFinishing();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// BaseBannerActivity builds a new controller on each call, so it is fetched once here and
		// the same one gets resume, pause and destroy.
		adHolder = getAdHolder();
	}

	@Override
	protected void onResume() {
		super.onResume();
		active = true;
		// finishing is true only between a finishing pause and the next resume.
		finishing = false;
		if (adHolder != null) {
			adHolder.resume();
		}
	}

	@Override
	protected void onPause() {
		// State and ads are paused before super.onPause; destroy also runs before super.onDestroy.
		active = false;
		finishing = isFinishing();
		if (adHolder != null) {
			adHolder.pause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (adHolder != null) {
			adHolder.destroy();
		}
		super.onDestroy();
	}

	/** Finds the Toolbar with the given id and makes it the action bar. */
	public void setupToolbar(int toolbarId) {
		toolbar = (Toolbar) findViewById(toolbarId);
		// If no Toolbar has that id, toolbar stays null and the themed action bar is left as it
		// is.
		if (toolbar != null) {
			setSupportActionBar(toolbar);
		}
	}

	public View findView(int id) {
		return findViewById(id);
	}

	/** Inflates the menu resource into menu and records that the options menu was created. */
	public void inflateMenu(int menuRes, Menu menu) {
		getCompatMenuInflater().inflate(menuRes, menu);
		menuCreated = true;
	}

	/** Shows the banner of the given screen; the window's holder is a BannerAdController. */
	public void loadAd(String name) {
		((BannerAdController) adHolder).showBanner(this, name);
	}

	/** Inflates layout as the action bar's custom view, shows it and returns it. */
	public View setCustomActionBarView(ActionBar actionBar, int layout) {
		// With a null root the layout's own params are ignored; the ones below set wrap width and
		// full height.
		View view = LayoutInflater.from(actionBar.getThemedContext()).inflate(layout, null);
		actionBar.setCustomView(view, new ActionBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		actionBar.setDisplayShowCustomEnabled(true);
		return view;
	}

	public MenuInflater getCompatMenuInflater() {
		return getMenuInflater();
	}
}
