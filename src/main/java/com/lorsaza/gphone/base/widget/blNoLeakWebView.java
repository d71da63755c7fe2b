/*
 * WebView that is built on the application context. The context passed in is used to set up a web
 * view client, which requires that context to be an Activity, and a software layer type is set on
 * API levels 14 and 15.
 */
package com.lorsaza.gphone.base.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import unnamed.ActivityWebViewClient;
import unnamed.SdkVersion;

public class blNoLeakWebView extends WebView {
    public blNoLeakWebView(Context context) {
        // The superclass receives the application context, not the given one; the given context
        // goes only to initWebView.
        super(context.getApplicationContext());
        initWebView(context);
    }

    public blNoLeakWebView(Context context, AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        initWebView(context);
    }

    public blNoLeakWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        initWebView(context);
    }

    @SuppressLint("NewApi")
    private void initWebView(Context context) {
        setWebViewClient(new ActivityWebViewClient((Activity) context));

        int sdkInt = SdkVersion.get();
        // The range covers Ice Cream Sandwich up to, but not including, Jelly Bean.
        if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && sdkInt < Build.VERSION_CODES.JELLY_BEAN) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }
}
