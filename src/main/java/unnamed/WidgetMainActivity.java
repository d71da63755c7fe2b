/*
 * Dialog-styled activity opened from a widget tap. onCreate reads the widget type, id and settings
 * component from the intent. A circle widget with a tap action runs that action at once; otherwise
 * a two-page pager is built, and its menu page calls back through the WidgetHost methods, each of
 * which ends by calling finish(). While listening, onResume attaches a WidgetPagerRefresher, whose
 * release turns listening off and redraws the menu.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Toast;

import com.lorsaza.gphone.app2sd.frg.MyPagerSlidingTabStrip;
import com.lorsaza.gphone.app2sd.frg.MyViewPager;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;

public class WidgetMainActivity extends BasePlainActivity implements WidgetHost {

	private Releasable refreshListener;
	private MyViewPager viewPager;
	private MyPagerSlidingTabStrip tabStrip;
	/**
	 * Read by the menu fragment as its busy flag; its rows stay disabled while this is true.
	 */
	boolean listening;
	WidgetPagerAdapter pagerAdapter;
	/**
	 * Extra keys derive from the class name, so the widget sender and this reader share the same
	 * constants.
	 */
	public static final String EXTRA_WIDGET_TYPE = WidgetMainActivity.class.getName() + ".wt";
	public static final String EXTRA_COMPONENT = WidgetMainActivity.class.getName() + ".swc";
	
	private int widgetId;
	private ComponentName component;
	private boolean freeMode;

	public WidgetMainActivity() {
		this.dialogStyle = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final CacheOptions options = CacheOptions.getInstance();
		if (App.getInstance().fullscreen && options.appsChanged) {
			LicWnd.verifyLicense(this);
		}

		// Same test as WidgetMenuFragment.isFull; in free mode cache clearing runs and the license
		// window is skipped.
		this.freeMode = !options.appsChanged || options.cacheCleared;
		// Listening starts only outside fullscreen; it gates attaching the refresher in onResume.
		this.listening = !App.getInstance().fullscreen;

		int type = -1;
		this.widgetId = 0;
		this.component = null;
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				type = bundle.getInt(EXTRA_WIDGET_TYPE, -1);
				// Missing extras leave the id 0, the component null and the type -1.
				this.widgetId = bundle.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId);
				this.component = (ComponentName) bundle.getParcelable(EXTRA_COMPONENT);
			}
		}

		// A circle widget with a non-zero tapAction skips the UI and runs the mapped action. Every
		// case calls finish(), and the early return keeps the pager from being built. Values
		// outside 1..3 leave the activity open without content.
		if (type == 1) {
			CircleWidgetConfig config = CircleWidgetConfig.load(this, this.widgetId);
			if (config.tapAction != 0) {
				this.listening = false;

				switch (config.tapAction) {
				case 1:
					clearAppCaches();
					break;
				case 2:
					openMainActivity();
					break;
				case 3:
					refreshWidgets();
					break;
				}
				return;
			}
		}

		setContentView(AppLayoutIds.widget_main_wnd);
		Window window = getWindow();
		// Large screens wrap the content width; others fill the width.
		window.setLayout(
				DeviceUtils.isLargeScreen(this) ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		window.setAttributes(window.getAttributes());

		this.viewPager = (MyViewPager) findView(ViewIds3.pager);
		// A limit of 2 keeps both pages alive, so the menu fragment that WidgetPagerRefresher
		// finds by tag stays in the fragment manager.
		this.viewPager.setOffscreenPageLimit(2);
		this.pagerAdapter = new WidgetPagerAdapter(this, getSupportFragmentManager());
		this.viewPager.setAdapter(this.pagerAdapter);

		this.tabStrip = (MyPagerSlidingTabStrip) findView(ViewIds3.pager_title);
		this.tabStrip.setViewPager(this.viewPager);
	}

	@Override
	protected void onStart() {
		super.onStart();

		AppAnalytics.getInstance().trackScreen(this, "/WidgetMain");
	}

	@Override
	protected void onStop() {
		super.onStop();

		AppAnalytics.getInstance().stopScreen(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		if (this.listening) {
			// The refresher is made once and reused on every later resume.
			if (this.refreshListener == null) {
				this.refreshListener = new WidgetPagerRefresher(this);
			}
			App.getInstance().contextBinder.attach(this, this.refreshListener);
		}
	}

	@Override
	protected void onPause() {
		App.getInstance().contextBinder.detach();

		super.onPause();
	}

	@Override
	public final AdHolder getAdHolder() {
		return null;
	}

	@Override
	public ComponentName getComponent() {
		return this.component;
	}

	@Override
	public boolean isListening() {
		return this.listening;
	}

	@Override
	public void clearAppCaches() {
		// Outside free mode nothing is cleared, yet the activity still finishes.
		if (this.freeMode) {
			if (CacheClearer.clearAllCaches(this)) {
				// A toast shows only when clearAllCaches returns true; its text depends on the API
				// level check.
				if (CacheClearer.isNotApiLevel14()) {
					Toast.makeText(this, StringResources.free_app_cache_running, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this,
							getString(StringResources.free_app_cache_not_support, SdkVersion.getRelease()),
							Toast.LENGTH_LONG).show();
				}
			}
		}

		finish();
	}

	@Override
	public void openMainActivity() {
		Intent intent = new Intent(this, App.getInstance().activityClass);
		// The main activity is started in a new task before this one finishes.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	public void refreshWidgets() {
		AppCacheWidget.broadcastRefresh(this);
		finish();
	}

	@Override
	public void openWidgetSettings() {
		// The menu offers this row only when a component was passed in.
		Intent intent = new Intent();
		intent.setComponent(this.component);
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, this.widgetId);
		startActivity(intent);
		finish();
	}

	@Override
	public void showLicenseWindow() {
		// Free mode shows nothing and leaves the activity open.
		if (this.freeMode) {
			return;
		}

		if (App.getInstance().fullscreen) {
			startActivity(new Intent(this, LicWnd.class));
			finish();
		} else {
			AppListFragment.verifyLicense(this);
		}
	}
}
