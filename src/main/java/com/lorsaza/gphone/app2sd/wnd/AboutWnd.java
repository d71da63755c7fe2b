/*
 * Shows a bundled HTML help page in a WebView, with the page chosen by the "sp" launch extra; most
 * pages come from a language-specific asset folder. In the no-app2sd mode it adds a JavaScript
 * bridge, reads the app's flags, name and package from extras, and can show OK and cancel buttons;
 * with zero flags it closes. Analytics tracking runs between onStart and onStop, a banner ad loads
 * for the general help pages, and Back steps through web history before closing.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.util.Locale;

import unnamed.BasePlainActivity;
import unnamed.AppAnalytics;
import unnamed.App;
import unnamed.CacheOptions;
import unnamed.AppInfoCache;
import unnamed.AboutWndCloseListener;
import unnamed.AboutWndHandler;
import unnamed.AboutWndLongClickListener;
import unnamed.AboutWndSaveListener;
import unnamed.BannerAdController;
import unnamed.AdHolder;
import unnamed.ViewIds3;
import unnamed.AppLayoutIds;
import unnamed.StringResources;
import unnamed.ThemeResolver;
import unnamed.WebPageListener;

public class AboutWnd extends BasePlainActivity implements WebPageListener {
    /**
     * Bit mask from the "naf" extra; MyJavaScriptCallback tests its bits to choose which page
     * sections stay visible, and a value of zero closes the window.
     */
    int naFlags;
    String appName;
    /**
     * Receives the script message that MyJavaScriptCallback posts from the page's JavaScript
     * thread.
     */
    Handler jsHandler;

    public static blNoLeakWebView getWebView(AboutWnd wnd) {
        return wnd.webView;
    }

    public static String getPkgName(AboutWnd wnd) {
        return wnd.pkgName;
    }

    @Override
    public AdHolder getAdHolder() {
        return new BannerAdController();
    }

    @Override
    public void loadAd(String screenName) {
        ((BannerAdController) adHolder).showBanner(this, screenName);
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before launchMode is assigned, so its fallback is the field's default of 0;
        // dialogStyle is set before super.onCreate so the base activity's creation already sees
        // it.
        if (SP_NO_APP2SD == getLaunchMode(getIntent())) {
            dialogStyle = true;
        }
        super.onCreate(savedInstanceState);
        setContentView(AppLayoutIds.about_wnd);
        findView(ViewIds3.btns_panel).setVisibility(View.GONE);

        // The license cache is refreshed only when both the apps-changed flag and fullscreen are
        // set.
        if (CacheOptions.getInstance().appsChanged && App.getInstance().fullscreen) {
            AppInfoCache.updateLicense(this);
        }

        darkTheme = ThemeResolver.isDarkTheme(this);
        jsHandler = new AboutWndHandler(this);

        trackPath = "/About";
        final Intent intent = getIntent();
        final String rootPath;
        String url;
        final Bundle extra;

        webView = (blNoLeakWebView) findView(ViewIds3.web_view);
        webView.setBackgroundColor(Color.TRANSPARENT);
        try {
            // Any exception from enabling JavaScript is swallowed, so the page still loads.
            webView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception ignored) {
        }
        webView.setOnLongClickListener(new AboutWndLongClickListener(this));
        // Turned off after the listener is attached; the listener is kept but default long-press
        // handling is disabled.
        webView.setLongClickable(false);
        launchMode = getLaunchMode(intent);
        naFlags = 0;
        rootPath = getAssetDir(this);
        switch (launchMode) {
            default:
                url = rootPath + "about.htm";
                break;
            case SP_WHATS_NEW:
                url = "file:///android_asset/whats_new.htm";
                // Opening what's-new records the current version, so it counts as seen.
                PrefWnd.saveLastVersion(this);
                trackPath = "/About/WhatsNew";
                break;
            case SP_LR_ICON:
                url = "file:///android_asset/lr_icon.htm";
                break;
            case SP_APP_MGR:
                url = rootPath + "app_mgr.htm";
                break;
            case SP_MOVE_APP:
                url = rootPath + "move_apps.htm";
                break;
            case SP_HIDE_APP:
                url = rootPath + "hide_apps.htm";
                break;
            case SP_FREEZE_APP:
                url = rootPath + "freeze_apps.htm";
                break;
            case SP_NO_APP2SD:
                // The bridge is registered only for this mode, under the name "JSCallback", so
                // only no_app2sd.htm can call LoadDocCompleted.
                webView.addJavascriptInterface(new MyJavaScriptCallback(this), "JSCallback");
                webView.getSettings().setJavaScriptEnabled(true);
                url = rootPath + "no_app2sd.htm";
                extra = intent == null ? null : intent.getExtras();
                if (null != extra) {
                    // A missing "naf" key keeps naFlags at 0, which leads to finish below.
                    naFlags = extra.getInt("naf", naFlags);
                    appName = extra.getString("naan");
                    pkgName = extra.getString("napn");

                    // The buttons panel, hidden earlier, is shown only when the caller asked for
                    // buttons.
                    if (extra.getBoolean("sb", false)) {
                        findView(ViewIds3.btns_panel).setVisibility(View.VISIBLE);
                        final Button btn = (Button) findView(ViewIds3.okay);

                        btn.setText(StringResources.okay_to_move);
                        btn.setOnClickListener(new AboutWndCloseListener(this));
                        final Button btnCnl = (Button) findView(ViewIds3.cancel);

                        btnCnl.setText(StringResources.cancel_move);
                        btnCnl.setOnClickListener(new AboutWndSaveListener(this));
                    }
                }
                if (0 == naFlags) {
                    // finish does not stop this method; the URL still loads and tracking is set
                    // before the activity closes.
                    finish();
                }
                trackPath = "/LowerRighIcon";
                break;
        }
        webView.loadUrl(url);
        // Only the general help pages get a banner ad.
        if (launchMode != SP_WHATS_NEW && launchMode != SP_LR_ICON && launchMode != SP_NO_APP2SD) {
            loadAd("/Ad/About");
        }
    }

    @Override
    protected void onDestroy() {
        // The client is detached and memory released before destroy; the field is nulled, so
        // nothing may use webView after this point.
        webView.setWebViewClient(null);
        webView.clearView();
        webView.freeMemory();
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AppAnalytics
                .getInstance()
                .trackScreen(this, trackPath);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AppAnalytics
                .getInstance()
                .stopScreen(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean res = false;

        // Only the Back key-down is consumed here, and its key-up goes to the superclass; every
        // other key is passed on unchanged.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            res = true;
        } else {
            res = super.dispatchKeyEvent(event);
        }

        return res;
    }

    public static final String SP = "sp";
    public static final int SP_WHATS_NEW = 1;
    public static final int SP_LR_ICON = 2;
    public static final int SP_APP_MGR = 4;
    public static final int SP_MOVE_APP = 5;
    public static final int SP_HIDE_APP = 6;
    public static final int SP_FREEZE_APP = 7;
    public static final int SP_NO_APP2SD = 10;
    public static final String NA_FLAGS = "naf";
    public static final String NA_APP_NAME = "naan";
    public static final String NA_PKG_NAME = "napn";
    public static final String SHOW_BUTTONS = "sb";

    public static String getAssetDir(Context ctx) {
        String rootDir = "file:///android_asset/";
        final Locale lc = ctx.getResources().getConfiguration().locale;
        // Lower-casing with Locale.ENGLISH keeps the comparison independent of the device locale's
        // casing rules.
        final String lcLang = lc.getLanguage().toLowerCase(Locale.ENGLISH);

        if (lcLang.equals("ru")
                || lcLang.equals("es")
                || lcLang.equals("vi")
                || lcLang.equals("zh")
                || lcLang.equals("ja")
                || lcLang.equals("it")
                || lcLang.equals("bg")
                || lcLang.equals("nl")
                || lcLang.equals("ko")
                || lcLang.equals("fr")
                || lcLang.equals("ar")
                || lcLang.equals("da")
                || lcLang.equals("de")
                || lcLang.equals("fi")
                || lcLang.equals("tr")
                || lcLang.equals("ro")
                || lcLang.equals("sv")
                || lcLang.equals("el")
                || lcLang.equals("mk")
                || lcLang.equals("hr")
                || lcLang.equals("hu")
                || lcLang.equals("sk")
                || lcLang.equals("hi")
                || lcLang.equals("sr")
                || lcLang.equals("gl")
                || lcLang.equals("pt")
                || lcLang.equals("cs")
                || lcLang.equals("ta")
                || lcLang.equals("tl")
                || lcLang.equals("uk")
                || lcLang.equals("in")
                || lcLang.equals("sl")
                || lcLang.equals("th")
                || lcLang.equals("lt")
                || lcLang.equals("pl")
                || lcLang.equals("te")
                || lcLang.equals("ur")
                ) {
            rootDir += lcLang + "/";
        } else if (lcLang.equals("iw")
                || lcLang.equals("he")) {
            rootDir += "iw/";
        }

        return rootDir;
    }

    public static String stripAssetPrefix(String path) {
        return path.startsWith("file:///android_asset/") ? path.replaceFirst("file:///android_asset/", "") : path;
    }

    public static void launchNoApp(Activity parent, int naFlags, String appName, String pkgName) {
        // Passing -1 as the request code launches without buttons and without expecting a result.
        launchNoAppWithOptions(parent, false, naFlags, appName, pkgName, -1);
    }

    public static void launchNoAppWithOptions(Activity parent, boolean showButtons, int naFlags, String appName, String pkgName,
            int requestCode) {
        final Intent intent = new Intent(parent, AboutWnd.class);

        intent.putExtra(AboutWnd.SP, AboutWnd.SP_NO_APP2SD);
        intent.putExtra(AboutWnd.NA_FLAGS, naFlags);
        intent.putExtra(AboutWnd.NA_APP_NAME, appName);
        intent.putExtra(AboutWnd.NA_PKG_NAME, pkgName);
        intent.putExtra(AboutWnd.SHOW_BUTTONS, showButtons);
        // -1 means no result is wanted; any other code starts the window for a result.
        if (requestCode == -1) {
            parent.startActivity(intent);
        } else {
            parent.startActivityForResult(intent, requestCode);
        }
    }

    private int getLaunchMode(Intent intent) {
        final Bundle bd = null == intent ? null : intent.getExtras();
        int launchPage = 0;

        if (null != bd) {
            // Without an "sp" extra the current launchMode field is kept; no extras at all gives
            // 0, the general about page.
            launchPage = bd.getInt(SP, launchMode);
        }

        return launchPage;
    }

    @Override
    public void reloadPage() {
        // Only the dark theme changes the page, by running a script that adds the dark stylesheet.
        if (darkTheme) {
            webView.loadUrl(getDarkThemeScript());
        }
    }

    private blNoLeakWebView webView;
    private String trackPath;
    private int launchMode;
    private String pkgName;
    private boolean darkTheme;

    /**
     * Builds a javascript: URL that appends a link to main_dark.css to the document head, so
     * loadUrl runs it in the current page rather than navigating away.
     */
    public static String getDarkThemeScript() {
        return new StringBuilder(256)
                .append("javascript:var ss=document.createElement('link');")
                .append("ss.type='text/css';ss.rel='stylesheet';")
                .append("ss.href='file:///android_asset/main_dark.css';")
                .append("document.getElementsByTagName('head')[0].appendChild(ss);")
                .toString();
    }
}
