package android.support.v7.app;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * Stand-in for appcompat-v7's ActionBarDrawerToggle: a DrawerLayout listener that puts a
 * three-bar drawer indicator in the framework action bar's home-as-up slot, turns it with the
 * drawer's slide offset and names the action the home button will take (open or close).
 */
public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
	private final Activity activity;
	private final DrawerLayout drawerLayout;
	private final int openDrawerContentDescRes;
	private final int closeDrawerContentDescRes;
	private final BarsDrawable indicator;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		this.activity = activity;
		this.drawerLayout = drawerLayout;
		this.openDrawerContentDescRes = openDrawerContentDescRes;
		this.closeDrawerContentDescRes = closeDrawerContentDescRes;
		this.indicator = new BarsDrawable(activity.getResources().getDisplayMetrics().density);
		// the bars take the theme's text colour, so they show on light and dark bars alike
		android.content.res.TypedArray a =
				activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.textColorPrimary });
		indicator.paint.setColor(a.getColor(0, 0xffffffff));
		a.recycle();
	}

	/** Brings the indicator in line with the drawer: call after restore and in onPostCreate. */
	public void syncState() {
		boolean open = drawerLayout.isDrawerOpen(GravityCompat.START);
		indicator.setProgress(open ? 1f : 0f);
		updateActionBar(open);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	/** The indicator is always shown. */
	public boolean isDrawerIndicatorEnabled() {
		// Fixed true here; appcompat's toggle also has setDrawerIndicatorEnabled to turn the
		// indicator off.
		return true;
	}

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		indicator.setProgress(Math.min(1f, Math.max(0f, slideOffset)));
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		indicator.setProgress(1f);
		updateActionBar(true);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		indicator.setProgress(0f);
		updateActionBar(false);
	}

	@Override
	public void onDrawerStateChanged(int newState) {
	}

	private void updateActionBar(boolean open) {
		android.app.ActionBar bar = activity.getActionBar();
		if (bar != null) {
			bar.setHomeAsUpIndicator(indicator);
			bar.setHomeActionContentDescription(open ? closeDrawerContentDescRes : openDrawerContentDescRes);
		}
	}

	/** Three horizontal bars, turned by up to half a turn as the drawer opens. */
	private static final class BarsDrawable extends Drawable {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final int size;
		private float progress;

		BarsDrawable(float density) {
			size = Math.round(24 * density);
			paint.setStrokeWidth(2 * density);
		}

		void setProgress(float progress) {
			if (this.progress != progress) {
				this.progress = progress;
				invalidateSelf();
			}
		}

		@Override
		public void draw(Canvas canvas) {
			Rect b = getBounds();
			float cx = b.exactCenterX();
			float cy = b.exactCenterY();
			float half = Math.min(b.width(), b.height()) * 0.375f;
			canvas.save();
			// Only turns the three bars by up to 180 degrees; appcompat's DrawerArrowDrawable
			// morphs them into an arrow.
			canvas.rotate(180f * progress, cx, cy);
			for (int i = -1; i <= 1; i++) {
				float y = cy + i * half * 0.66f;
				canvas.drawLine(cx - half, y, cx + half, y, paint);
			}
			canvas.restore();
		}

		@Override
		public int getIntrinsicWidth() {
			return size;
		}

		@Override
		public int getIntrinsicHeight() {
			return size;
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {
			paint.setColorFilter(colorFilter);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}
}
