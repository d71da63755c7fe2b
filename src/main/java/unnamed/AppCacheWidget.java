/*
 * Shows total app cache size, free space and last scan time in a home-screen widget. onUpdate and
 * the refresh or cache-cleared broadcasts ask AppMgrSrvc for an update. The service answers with
 * ActionStatusUpdated, and onReceive then redraws every placed widget with either a waiting
 * placeholder or the saved stats. A tap on a widget opens WidgetMainActivity for that widget's id.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcelable;
import android.widget.RemoteViews;

import com.lorsaza.gphone.app2sd.widget.AppMgrSrvc;

import java.text.DateFormat;

public class AppCacheWidget extends AppWidgetProvider {

	private static DateFormat timeFormat;

	/**
	 * Appends a header and the placed widget count; a null id array from getWidgetIds counts as 0.
	 */
	public static void appendWidgetInfo(Context context, StringBuilder sb) {
		int[] ids = getWidgetIds(context);
		int num = ids == null ? 0 : ids.length;
		sb.append("\nwidgets\n=======================\n");
		sb.append("num:").append(num).append("$\n");
	}

    /**
     * Passes false to the service, unlike the refresh broadcasts in onReceive, which pass true.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
    	AppMgrSrvc.requestUpdate(context, false);
    }

    /**
     * Sends nothing when neither this provider nor the circle widget provider has a placed widget.
     */
    public static void broadcastRefresh(Context context) {
    	if (getWidgetIds(context) != null || CircleWidgetProvider.hasWidgets(context)) {
			Intent refreshIntent = new Intent("com.lorsaza.gphone.app2sd.widget.ActionRefresh");
			refreshIntent.setPackage(context.getPackageName());
			context.sendBroadcast(refreshIntent);
    	}
    }

    /**
     * The whole loop shares one try block, so one exception leaves the remaining widgets undrawn,
     * with nothing reported.
     */
    private static void updateWidgets(Context context, boolean showInfo) {
		int[] ids = getWidgetIds(context);
    	if (ids != null) {
    		int count = ids.length;
    		AppLogger.log(context, new StringBuilder()
    				.append("update ").append(count).append(" widgets, ")
    				.append(showInfo ? "done" : "start").toString());

    		try {
    			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

    			for (int i = 0; i < count; i++) {
    				int id = ids[i];
    				Resources res = context.getResources();
    				RemoteViews updateViews = new RemoteViews(context.getPackageName(), AppLayoutIds.widget);

    				if (showInfo) {
    					Object[] oa = AppMgrSrvc.getCacheStats(context);
    					// Index 0 holds the update time in milliseconds and index 1 the total
    					// cache size; the casts fail if those slots hold other types.
    					long updateTime = (Long) oa[0];
    					long cacheSize = (Long) oa[1];
    					updateViews.setTextViewText(ViewIds3.cache, SizeFormatUtil.formatSize(cacheSize, 2, true));
    					updateViews.setTextViewText(ViewIds3.avail
    							, res.getString(StringResources.widget_avail_space, SizeFormatUtil.formatSize(StoragePaths.getAvailableSpace(false), 1, true)));
    					if (timeFormat == null) {
    						timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
    					}
    					updateViews.setTextViewText(ViewIds3.time
    							, timeFormat.format(updateTime));
    				} else {
    					updateViews.setTextViewText(ViewIds3.cache, res.getString(StringResources.bl_wait));
    					updateViews.setTextViewText(ViewIds3.avail, "");
    					updateViews.setTextViewText(ViewIds3.time, "");
    				}

    				Intent activityIntent = new Intent(context, WidgetMainActivity.class);
    				activityIntent.putExtra(WidgetMainActivity.EXTRA_WIDGET_TYPE, 0);
    				activityIntent.putExtra(WidgetMainActivity.EXTRA_COMPONENT, (Parcelable) null);
    				activityIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
    				// Extras are ignored when PendingIntents are matched but data is not, so
    				// encoding the intent, widget id included, into its data gives each widget its
    				// own PendingIntent under the shared request code 0.
    				activityIntent.setData(Uri.parse(activityIntent.toUri(Intent.URI_INTENT_SCHEME)));
    				PendingIntent activityPendingIntent = PendingIntent.getActivity(context, 0
    						, activityIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    				updateViews.setOnClickPendingIntent(ViewIds3.top, activityPendingIntent);

    				appWidgetManager.updateAppWidget(id, updateViews);
    			}
    		} catch (Exception e) {
    		}
    	}
    }

    /**
     * Returns null rather than an empty array when the context is null, the lookup throws or no
     * widget is placed, so callers need only a null check.
     */
    private static int[] getWidgetIds(Context context) {
    	int[] ids = null;

        if (context != null) {
        	int[] xid = null;
            try {
				xid = AppWidgetManager.getInstance(context).getAppWidgetIds(
						new ComponentName(context, AppCacheWidget.class));
            } catch (Exception e) {
            }
    		if (xid != null && xid.length > 0) {
    			ids = xid;
    		}
        }

		return ids;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    	String action = intent.getAction();

    	if (action == null)
    		return;

    	// Both the manual refresh and the end of a cache clear ask the service for a fresh update.
    	if ("com.lorsaza.gphone.app2sd.widget.ActionRefresh".equals(action)) {
    		AppMgrSrvc.requestUpdate(context, true);
    	} else if ("com.lorsaza.gphone.app2sd.ActionClearAppCachesFinished".equals(action)) {
    		AppMgrSrvc.requestUpdate(context, true);
    	} else if (AppMgrSrvc.ActionStatusUpdated.equals(action)) {
    		// Status 1 draws the waiting placeholder and status 2 the stats; any other value, or a
    		// missing extra read as 0, changes nothing.
    		int status = intent.getIntExtra("su", 0);
    		if (status == 1) {
    			AppCacheWidget.updateWidgets(context, false);
    		} else if (status == 2) {
    			AppCacheWidget.updateWidgets(context, true);
    		}
    	} else {
    		// Other actions, including the standard widget update, go to the base provider, which
    		// routes them to onUpdate; its exceptions are swallowed.
    		try {
    			super.onReceive(context, intent);
    		} catch (Exception e) {
    		}
    	}
    }
}
