/*
 * Loads and shows one interstitial ad at a time, and decides when showing is allowed from app
 * settings, session statistics and the time of the last ad. Callers request a load with
 * showInterstitial and later call showIfAllowed. The ad SDK reports back through the AdListener
 * overrides, which forward to the registered listener and drop the ad after a close or a load
 * failure. The last show time is kept in shared preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public abstract class InterstitialManager extends AdListener
{

    private InterstitialAd interstitial;
    private InterstitialListener listener;
    public static InterstitialManager instance;

    public InterstitialManager()
    {
        interstitial = null;
        UncaughtHandlerInstaller.install();
    }

    public final void showInterstitial(Activity activity, InterstitialListener callbacks)
    {
        if(isAdAllowed(activity))
        {
            if(interstitial != null)
            {
                // An ad already exists, so only the listener is swapped. If the ad is loaded the
                // caller hears true at once; otherwise onAdLoaded reports false later.
                listener = callbacks;
                if(interstitial.isLoaded() && callbacks != null)
                    callbacks.onAdLoadResult(true);
            } else
            {
                try
                {
                    interstitial = new InterstitialAd(activity.getApplicationContext());
                    interstitial.setAdUnitId(getAdUnitId());
                    listener = callbacks;
                    AdRequest.Builder builder = new AdRequest.Builder();
                    // This object is registered as the ad's listener before loading, so onAdLoaded
                    // and onAdFailedToLoad reach it.
                    interstitial.setAdListener(this);
                    interstitial.loadAd(builder.build());
                }
                catch(Throwable throwable) { }
            }
        }
    }

    public final void removeListener(InterstitialListener callbacks)
    {
        // Compares by identity, so a caller cannot clear a listener that another caller
        // registered.
        if(listener != null && listener == callbacks)
            listener = null;
    }

    public final boolean showIfAllowed(Context context, boolean throttled)
    {
        boolean shown = false;
        if(interstitial != null && listener != null)
        {
            boolean allowed;
            if(!isAdAllowed(context))
                allowed = false;
            else
            if(throttled)
            {
                BaseApplication baseApplication;
                // With at least 10 sessions, pacing follows session length. For example, an
                // average of 45000 gives minSession 45000, and a session at 30000 passes because
                // 30000 >= 30000. A session past 45000 needs 60000 ms since the last ad.
                if(BaseApplication.isSdkSupported() && (baseApplication = BaseApplication.getInstance()) != null && baseApplication.sessionCount >= 10)
                {
                    long minSession = Math.max(30000L, baseApplication.averageSessionLength);
                    long sessionTime = baseApplication.getSessionTime();
                    if(sessionTime <= minSession)
                        allowed = sessionTime >= (minSession * 2L) / 3L;
                    else
                        allowed = getTimeSinceLastAd(context) >= Math.max(60000L, minSession);
                } else
                {
                    // at most one ad every five minutes
                    long sinceLastAd = getTimeSinceLastAd(context);
                    // A negative gap also allows the ad. With no stored time the gap is the whole
                    // current epoch time, so a first ad passes.
                    allowed = sinceLastAd < 0L || sinceLastAd >= 300000L;
                }
            } else
            {
                allowed = true;
            }
            try
            {
                if(allowed && interstitial.isLoaded())
                {
                    // The timestamp is saved before show(), so a show that throws still counts
                    // toward pacing.
                    SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences("admob_iad", 0).edit();
                    editor.putLong("lst", System.currentTimeMillis());
                    EditorCompat.applyOrCommit(editor);
                    interstitial.show();
                    shown = true;
                }
            }
            catch(Throwable throwable) { }
        }
        return shown;
    }

    public abstract String getAdUnitId();

    public abstract boolean isAdEnabled(Context context);

    @Override
    public void onAdOpened()
    {
    }

    private boolean isAdAllowed(Context context)
    {
        return AdSupport.isAvailable(context) && isAdEnabled(context);
    }

    @Override
    public void onAdClosed()
    {
        if(listener != null)
            listener.onDismissed();
        // Dropping the ad makes the next showInterstitial call load a new one.
        interstitial = null;
    }

    @Override
    public void onAdLoaded()
    {
        if(listener != null)
            listener.onAdLoadResult(false);
    }

    private static long getTimeSinceLastAd(Context context)
    {
        // Milliseconds since the last shown ad; a missing lst key reads as 0.
        return System.currentTimeMillis() - context.getApplicationContext().getSharedPreferences("admob_iad", 0).getLong("lst", 0L);
    }

    @Override
    public void onAdFailedToLoad(int i)
    {
        // Clearing the ad lets the next showInterstitial retry the load.
        interstitial = null;
    }

    @Override
    public void onAdLeftApplication()
    {
    }
}
