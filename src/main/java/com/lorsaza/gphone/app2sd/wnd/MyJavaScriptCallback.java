/*
 * Bridge object called by the no-app2sd help page's JavaScript once the document has loaded. It
 * builds one javascript: script that hides each section whose flag bit in the owner's naFlags is
 * clear and fills the 'name' element with the escaped app name. It does not touch the WebView
 * itself; it posts the script to the owner's handler.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import unnamed.JsCallbackBase;

final class MyJavaScriptCallback extends JsCallbackBase {
    @JavascriptInterface
    public final void LoadDocCompleted() {
        StringBuilder sb = new StringBuilder(2048);
        sb.append("javascript:");
        // A clear bit hides its section, e.g. naFlags 0x81 keeps account_manager and app_widget
        // and hides the other six.
        if (0 == (owner.naFlags & 0x80)) {
            appendHideScript(sb, "account_manager");
        }
        if (0 == (owner.naFlags & 0x1)) {
            appendHideScript(sb, "app_widget");
        }
        if (0 == (owner.naFlags & 0x20)) {
            appendHideScript(sb, "boot_completed");
        }
        if (0 == (owner.naFlags & 0x40)) {
            appendHideScript(sb, "device_admin");
        }
        if (0 == (owner.naFlags & 0x10)) {
            appendHideScript(sb, "ime");
        }
        if (0 == (owner.naFlags & 0x8)) {
            appendHideScript(sb, "live_folder");
        }
        if (0 == (owner.naFlags & 0x4)) {
            appendHideScript(sb, "live_wallpaper");
        }
        if (0 == (owner.naFlags & 0x100)) {
            appendHideScript(sb, "sync_adapter");
        }
        sb.append("document.getElementById('name').innerHTML='").append(escapeForJsHtml(owner.appName)).append("';");
        // The script goes to the owner's handler as message 0x64, so the WebView is driven from
        // the handler's thread rather than this JavaScript callback thread.
        Message msg = owner.jsHandler.obtainMessage(0x64, sb.toString());
        owner.jsHandler.sendMessage(msg);
    }

    private static void appendHideScript(StringBuilder sb, String objId) {
        sb.append("document.getElementById('")
                .append(objId)
                .append("').style.display='none';");
    }

    // Makes text safe inside a single-quoted JavaScript string that is assigned to innerHTML
    private static String escapeForJsHtml(String text) {
        // htmlEncode runs first so quotes become entities and cannot end the single-quoted string;
        // a null name becomes the text "null".
        return TextUtils.htmlEncode(String.valueOf(text))
                .replace("\\", "\\\\")
                .replace("\n", "\\n")
                .replace("\r", "\\r");
    }

    MyJavaScriptCallback(AboutWnd wnd) {
        super();
        owner = wnd;
    }

    private final AboutWnd owner;
}
