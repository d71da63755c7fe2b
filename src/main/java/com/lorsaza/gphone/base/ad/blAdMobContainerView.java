/*
 * Reports each touch-down inside this layout to tracker as a path built from adUnit and a network
 * key, and caps the height at 50dp if measuring throws. Callers set the public fields directly.
 * While adUnit is null nothing is tracked. Touch interception only observes the event and leaves
 * the decision to RelativeLayout.
 */
package com.lorsaza.gphone.base.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.AdHolder;
import unnamed.AnalyticsTracker;
import unnamed.AdState;
import unnamed.DensityUtils;

public class blAdMobContainerView extends RelativeLayout {

    public String adUnit;
    public String subKey;
    public AdHolder adHolder;
    public AnalyticsTracker tracker;

    public blAdMobContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public blAdMobContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Tracking stays off until a caller sets adUnit, but the event still reaches super below.
        if (adUnit != null) {
            int action = ev.getAction();
            // Only ACTION_DOWN is tracked, so one gesture produces at most one track call.
            if (action == MotionEvent.ACTION_DOWN) {
                String adKey;
                if (adHolder == null) {
                    adKey = subKey;
                } else {
                    // A missing adState yields AdState.DEFAULT_NETWORK_NAME, which the next line replaces with
                    // subKey.
                    if (adHolder.adState != null) adKey = adHolder.adState.networkName;
                    else adKey = AdState.DEFAULT_NETWORK_NAME;
                    // DEFAULT_NETWORK_NAME is null: a missing adState or a load that named no network uses
                    // subKey.
                    if (adKey == AdState.DEFAULT_NETWORK_NAME) adKey = subKey;
                }

                // For example, adUnit "banner" with adKey "net" gives "banner/net", and a null
                // adKey leaves just "banner".
                String uri = adUnit;
                if (adKey != null) uri += "/" + adKey;
                if (tracker != null) {
                    tracker.track(uri);
                }
            }
        }
        // Returning super's result means tracking never changes whether children receive the
        // touch.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (Throwable e) {
            int w = MeasureSpec.getSize(widthMeasureSpec);
            int hl = MeasureSpec.getSize(heightMeasureSpec);
            // default admob height
            int hr = DensityUtils.dpToPx(50.0F);
            // For example, an offered height of 300px against a 50dp cap that converts to 100px
            // gives 100px, while a smaller offered height is kept.
            if (hl > hr) hl = hr;
            setMeasuredDimension(w, hl);
        }
    }
}
