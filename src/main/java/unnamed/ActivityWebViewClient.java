package unnamed;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

/**
 * WebViewClient that holds its activity weakly, so the WebView does not keep a finished activity
 * alive; when a page has loaded it calls the activity's WebPageListener hook.
 */
public class ActivityWebViewClient extends WebViewClient
{
	private final WeakReference<Activity> activityRef;

	public ActivityWebViewClient(Activity activity)
	{
		this.activityRef = new WeakReference<Activity>(activity);
	}

	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		Activity activity = activityRef.get();
		// The reference is null once the activity is collected, and instanceof is false for null;
		// a finishing activity gets no reload.
		if (activity instanceof WebPageListener && !activity.isFinishing())
		{
			((WebPageListener) activity).reloadPage();
		}
	}
}
