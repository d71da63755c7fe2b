/*
 * Base for drawer screens that adds a banner ad controller, a three-step tutorial of highlight
 * overlays, screenshot capture, analytics screen tracking and handling of the shared
 * installed-apps loader's progress dialog. onCreate creates a ShowcaseHandler and posts a delayed
 * SignatureCheckTask to it. The handler runs a tutorial step for message 100 and finishes the
 * activity for any other message, such as the 200 that the task sends on a signature mismatch.
 * Tutorial steps advance through onShowcaseEvent, which removes the finished overlay and shows the
 * next step until the step leaves the range 0 to 2.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.lorsaza.gphone.app2sd.main.PersistentToast;
import com.lorsaza.gphone.app2sd.wnd.LicWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

public abstract class ShowcaseActivity extends BaseDrawerActivity implements
		ShowcaseListener {
	/**
	 * Current tutorial step, 0 to 2; any other value ends the tutorial.
	 */
	private int tutorialStep;
	/**
	 * True for the tutorial queued from onResumeFragments (showcase style 1), false once it is
	 * started from the menu.
	 */
	private boolean oneShot;
	/**
	 * Package-visible so SignatureCheckTask can send to it; onDestroy clears all its pending work.
	 */
	Handler handler;
	private Runnable delayedTask;

	public final void showBanner(String section) {
		// The cast requires adHolder to be a BannerAdController, the type getAdHolder returns.
		BannerAdController controller = (BannerAdController) this.adHolder;
		controller.showBanner(this, section);
	}

	@Override
	public final AdHolder getAdHolder() {
		return new BannerAdController();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		accentColor = ThemeColors.getAccentColor(this);
		this.tutorialStep = 0;
		this.oneShot = true;

		handler = new ShowcaseHandler(this);
		delayedTask = new SignatureCheckTask(this);

		// The delay is a random whole number from 299 to 306 times 1320 ms, e.g. 299 gives 394,680
		// ms and 306 gives 403,920 ms.
		handler.postDelayed(delayedTask,
				(int) (299 + Math.random() * 8.0f) * 1320L);

		CacheOptions cacheOption = CacheOptions.getInstance();
		// The licence check needs both appsChanged and fullscreen; onResume repeats the same
		// check.
		if (cacheOption.appsChanged) {
			App2SdApplication app2sd = App2SdApplication.getInstance();
			if (app2sd.fullscreen) {
				LicWnd.verifyLicense(this);
			}
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}

	@Override
	protected void onResumeFragments() {
		super.onResumeFragments();

		// From the third use on, each resume queues a tutorial message 1 s later; removing any
		// pending 100 first keeps at most one queued.
		final int nUseCount = PrefWnd.getAppUseCount(this);
		if (nUseCount >= 3) {
			if (null != handler) {
				handler.removeMessages(100);
				handler.sendEmptyMessageDelayed(100, 1000);
			}
		}
	}

	@Override
	public void onDestroy() {
		// Drops the delayed signature task and any queued message so neither runs after the
		// activity is gone.
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		CacheOptions cacheOption = CacheOptions.getInstance();
		if (cacheOption.appsChanged) {
			App2SdApplication app2sd = App2SdApplication.getInstance();
			if (app2sd.fullscreen) {
				LicWnd.verifyLicense(this);
			}

			// The banner appears only when both appsChanged and cacheCleared are set.
			if (cacheOption.cacheCleared) {
				showBanner(null);
			}
		}

		PersistentToast.show(this);
		// onPause sets hideProgress to true and this clears it again for the shared loader.
		InstalledAppsTask installedAppsTask = App2SdApplication.getInstance().infoCache.loader;
		if (installedAppsTask != null) {
			installedAppsTask.hideProgress = false;
		}
	}

	@Override
	protected void onPause() {
		// On pause the loader's progress dialog is dismissed only if it is showing and not already
		// hidden; the reference is then cleared and hideProgress set.
		super.onPause();
		InstalledAppsTask installedAppsTask = App2SdApplication.getInstance().infoCache.loader;
		if (installedAppsTask != null) {
			if (installedAppsTask.progressDialog != null) {
				if (!installedAppsTask.hideProgress && installedAppsTask.progressDialog.isShowing()) {
					// Any exception from dismiss is ignored, and the reference is cleared either
					// way.
					try {
						installedAppsTask.progressDialog.dismiss();
					} catch (Exception e) {
					}
				}
				installedAppsTask.progressDialog = null;
			}
			installedAppsTask.hideProgress = true;
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Tracking starts in onStart and stops in onStop, under the name each subclass returns
		// from getScreenName.
		AppAnalytics.getInstance().trackScreen(this, getScreenName());
	}

	@Override
	protected void onStop() {
		super.onStop();
		AppAnalytics.getInstance().stopScreen(this);
	}

	public abstract String getScreenName();

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == ViewIds3.menu_func_guide) {
			// The menu guide always restarts from step 0, even after an earlier tutorial has
			// ended.
			this.tutorialStep = 0;
			// oneShot false selects showcase style 0 for a tutorial started from the menu.
			this.oneShot = false;
			this.showTutorialStep();
			return true;
		} else if (id == ViewIds3.menu_screenshot) {
			// The static inProgress flag blocks a second capture while one runs; it is set before
			// the task is started.
			if (!ScreenshotSaver.inProgress) {
				ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
				if (rootView != null) {
					// The decor view's first child is the view handed to the screenshot task.
					View take = rootView.getChildAt(0);

					ScreenshotSaver.inProgress = true;
					ScreenshotTask screenshootTask = new ScreenshotTask(this,
							take);
					screenshootTask.execute(new Void[0]);
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onPrepareDrawerMenu(Menu menu) {
		AppAnalytics.getInstance().trackEvent("func", "press", "SlidingMenu", 0L);
		return super.onPrepareDrawerMenu(menu);
	}

	/**
	 * A step whose target cannot be found is skipped by calling onShowcaseEvent(null), which
	 * advances and recurses, so the chain ends once the step passes 2. Any exception is swallowed
	 * and ends the tutorial at that step.
	 */
	void showTutorialStep() {
		if (this.tutorialStep < 0 || this.tutorialStep > 2) {
			return;
		}
		ShowcaseView showcase = null;
		try {
			ShowcaseOptions options = new ShowcaseOptions();
			options.mode = 0;
			options.style = this.oneShot ? 1 : 0;
			if (this.tutorialStep == 0) {
				Toolbar toolbar = this.toolbar;
				if (toolbar != null) {
					/* the navigation button is the visible image button with a drawable */
					View navButton = null;
					int childCount = toolbar.getChildCount();
					for (int i = 0; i < childCount; i++) {
						View child = toolbar.getChildAt(i);
						if (child instanceof ImageButton && child.isShown()
								&& ((ImageButton) child).getDrawable() != null) {
							navButton = child;
							break;
						}
					}

					if (navButton != null) {
						options.key = "side_menu";
						showcase = ShowcaseView.create(navButton, this,
								StringResources.bl_scv_side_menu_title, StringResources.bl_scv_side_menu_desc,
								options, Gravity.CENTER_HORIZONTAL
										| Gravity.CENTER_VERTICAL);
					}
				}
			} else if (this.tutorialStep == 1) {
				options.key = "view_type";
				showcase = ShowcaseView.create(ViewIds3.app_grid, this,
						StringResources.scv_view_type_title, StringResources.scv_view_type_desc, options);
			} else if (this.tutorialStep == 2) {
				CacheOptions cacheOption = CacheOptions.getInstance();
				// The clear-cache step is skipped when the cache options are dirty.
				if (!cacheOption.dirty) {
					options.key = "clear_cache";
					showcase = ShowcaseView.create(ViewIds3.toolbar_top,
							ViewIds3.menu_clear_cache, this,
							StringResources.scv_clear_cache_title, StringResources.scv_clear_cache_desc,
							options);
				}
			}

			if (showcase != null) {
				showcase.setOnShowcaseEventListener(this);
			} else {
				this.onShowcaseEvent(null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Listener callback for a finished overlay, and the skip path with null; it removes the
	 * overlay from the decor view before moving to the next step.
	 */
	@Override
	public final void onShowcaseEvent(ShowcaseView showcaseView) {
		if (showcaseView != null) {
			try {
				ViewGroup decorView = (ViewGroup) this.getWindow()
						.getDecorView();
				decorView.removeView(showcaseView);
			} catch (Exception e) {
			}
		}
		this.tutorialStep++;
		this.showTutorialStep();
	}
}
