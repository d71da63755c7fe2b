/*
 * Home-screen provider for circle storage widgets: each redraw loads the widget's stored config,
 * sizes and renders a circle bitmap from freshly measured storage figures, and attaches a click
 * that opens the widget settings screen. onUpdate only asks AppMgrSrvc for an update, while status
 * and media broadcasts in onReceive redraw every placed widget. Size changes are saved to the
 * config before redrawing, and deleted widgets have their stored settings removed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

public class CircleWidgetProvider extends AppWidgetProvider {
	/**
	 * True when at least one circle widget is placed, because getWidgetIds turns an empty array
	 * into null.
	 */
	public static boolean hasWidgets(Context context) {
		return null != getWidgetIds(context);
	}

	/**
	 * Appends the widget count for a diagnostic dump; the count is 0 when there are no widgets or
	 * the lookup fails.
	 */
	public static void dumpState(Context context, StringBuilder sb) {
		int[] widgetIds = getWidgetIds(context);
		int numWidgets = null == widgetIds ? 0 : widgetIds.length;
		sb.append("\ncircle widgets\n");
		sb.append("=======================\n");
		sb.append("num:").append(numWidgets).append("$\n");
	}

	/**
	 * Returns the placed widget ids or null, never an empty array; null also covers a null context
	 * and any exception from the widget manager.
	 */
	private static int[] getWidgetIds(Context context) {
		if (null == context) {
			return null;
		}
		int[] widgetIds = null;
		try {
			AppWidgetManager appWidgetManager = AppWidgetManager
					.getInstance(context);
			ComponentName theAppWidget = new ComponentName(context,
					CircleWidgetProvider.class);
			widgetIds = appWidgetManager.getAppWidgetIds(theAppWidget);
		} catch (Exception e) {
			/* nothing */
		}

		if (null == widgetIds || widgetIds.length <= 0) {
			widgetIds = null;
		}

		return widgetIds;
	}

	/**
	 * The ids passed in are not used; widgets are drawn through refreshAll or
	 * onAppWidgetOptionsChanged.
	 */
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
			int[] appWidgetIds) {
		AppMgrSrvc.requestUpdate(context, false);
	}

	/**
	 * An exception stops the loop, so widgets after a failing one keep their old image until the
	 * next refresh.
	 */
	private static void refreshAll(Context context, boolean showStatus) {
		int[] widgetIds = getWidgetIds(context);
		if (null != widgetIds) {
			int len = widgetIds.length;
			try {
				AppWidgetManager appWidgetManager = AppWidgetManager
						.getInstance(context);
				for (int i = 0; i < len; ++i) {
					int widgetId = widgetIds[i];
					updateWidget(context, appWidgetManager, widgetId, showStatus);
				}
			} catch (Exception e) {
				/* nothing */
			}
		}
	}

	/**
	 * The widget side is the smaller size bound for the current orientation, minus the margin on
	 * both sides, then capped by the screen width and height in dp.
	 */
	static void updateWidget(Context context,
			AppWidgetManager appWidgetManager, int widgetId, boolean showStatus) {
		CircleWidgetConfig conf = CircleWidgetConfig.load(context, widgetId);
		RemoteViews rvs = new RemoteViews(context.getPackageName(),
				AppLayoutIds.widget_circle);
		CircleBitmapRenderer renderer = new CircleBitmapRenderer(conf);
		int widgetSize;
		boolean portrait = DeviceUtils.isPortrait(context);
		// E.g. portrait with minWidth 110 and maxHeight 180 starts from 110.
		if (portrait) {
			widgetSize = Math.min(conf.minWidth, conf.maxHeight);
		} else {
			widgetSize = Math.min(conf.maxWidth, conf.minHeight);
		}
		// Margin is taken from both sides in dp, e.g. 110 minus 2 × 8 gives 94.
		widgetSize -= DensityUtils.toDp(context.getResources().getDimensionPixelSize(
				DimensionResources.bl_aw_margin))
				* 2;

		/* adjust widget size to max screen width and height */
		Point p = new Point();
		// The screen size is converted to dp so both caps compare in the same unit as widgetSize.
		DensityUtils.getScreenSize(context, p);
		p.x = DensityUtils.toDp(p.x);
		p.y = DensityUtils.toDp(p.y);
		widgetSize = Math.min(widgetSize, p.x);
		widgetSize = Math.min(widgetSize, p.y);

		/* stats */
		conf.refreshStats(context);
		// These are the values refreshStats just stored; -1 marks a figure it could not measure.
		long total = conf.totalBytes;
		long free = conf.freeBytes;
		long cache = conf.cacheBytes;
		long used = conf.usedBytes;
		// With showStatus false the centre shows the wait string, although statusText has still
		// been computed.
		String display = showStatus ? conf.statusText : context.getString(StringResources.bl_wait);
		Bitmap bm = renderer.render(used, cache, free, total, conf.displayMode,
				display, conf.innerText, DensityUtils.toIconSize(widgetSize));

		rvs.setImageViewBitmap(ViewIds3.icon, bm);

		/* start settings activity */
		Intent settingsIntent = new Intent(context, WidgetMainActivity.class);
		settingsIntent.putExtra(WidgetMainActivity.EXTRA_WIDGET_TYPE, 1);
		settingsIntent.putExtra(WidgetMainActivity.EXTRA_COMPONENT,
				new ComponentName(context, WidgetCircleConfActivity.class));
		settingsIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		// Setting the data to the intent's own URI makes each widget's intent distinct, so request
		// code 0 with FLAG_UPDATE_CURRENT does not let widgets share one PendingIntent and its
		// widget id extra.
		settingsIntent.setData(Uri.parse(settingsIntent
				.toUri(Intent.URI_INTENT_SCHEME)));
		PendingIntent pi = PendingIntent.getActivity(context, 0,
				settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		rvs.setOnClickPendingIntent(ViewIds3.icon, pi);
		appWidgetManager.updateAppWidget(widgetId, rvs);
	}

	/**
	 * Stores the size bounds the host reports for this widget and redraws it at once with the real
	 * figure.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onAppWidgetOptionsChanged(Context context,
			AppWidgetManager appWidgetManager, int widgetId, Bundle newOptions) {
		super.onAppWidgetOptionsChanged(context, appWidgetManager, widgetId,
				newOptions);
		if (newOptions != null) {
			CircleWidgetConfig conf = CircleWidgetConfig.load(context, widgetId);
			int minWidth, minHeight, maxWidth, maxHeight;
			minWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
			maxWidth = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
			minHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
			maxHeight = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);

			conf.minWidth = minWidth;
			conf.maxWidth = maxWidth;
			conf.minHeight = minHeight;
			conf.maxHeight = maxHeight;

			conf.save(context);
			updateWidget(context, appWidgetManager, widgetId, true);
		}
	}

	/**
	 * Removes the stored settings of each deleted widget.
	 */
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		final int len = appWidgetIds.length;
		for (int i = 0; i < len; ++i) {
			CircleWidgetConfig.delete(context, appWidgetIds[i]);
		}
	}

	@Override
	public void onEnabled(Context context) {
		/* nothing to do here */
	}

	@Override
	public void onDisabled(Context context) {
		/* nothing to do here */
	}

	/**
	 * The base class dispatches the standard widget actions first; this method then returns early
	 * when there is no action or the signature hash differs from the expected constant.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);

		String action = intent.getAction();
		if (null == action) {
			return;
		}

		/* only react when the app signature is the expected one */
		if (AppSignatureHelper.getSignature(context).hashCode() != -1105923880) {
			return;
		}

		if (AppMgrSrvc.ActionStatusUpdated.equals(action)) {
			// Status 1 redraws with the wait text and 2 with the real figure; any other value,
			// including the default 0 for a missing extra, does nothing.
			int status = intent.getIntExtra("su", 0);
			if (status == 1) {
				refreshAll(context, false);
			} else if (status == 2) {
				refreshAll(context, true);
			}
		} else if (Intent.ACTION_MEDIA_MOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_UNMOUNTED.equals(action)
				|| Intent.ACTION_MEDIA_REMOVED.equals(action)) {
			// Mount, unmount and removal of media all redraw with real figures, because the
			// external storage readings can differ afterwards.
			refreshAll(context, true);
		}
	}
}
