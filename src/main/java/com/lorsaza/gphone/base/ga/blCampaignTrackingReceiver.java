/*
 * Receives the Play Store install-referrer broadcast and forwards it to Google Analytics'
 * CampaignTrackingReceiver. It then URL-decodes the referrer and stores it in the
 * "_install_referrer" preferences under key "r". The static getters later read that stored string
 * back, split it into key-value pairs and pick out utm_source. Both getters return null until
 * onReceive has stored a referrer.
 */
package com.lorsaza.gphone.base.ga;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import java.net.URLDecoder;
import java.util.HashMap;

import unnamed.EditorCompat;

public class blCampaignTrackingReceiver extends BroadcastReceiver {

    public static String getUtmSource(Context context) {
        String utm_source;
        HashMap<String, String> params = getReferrerParams(context);
        if (params == null) {
            utm_source = null;
        } else {
            utm_source = params.get("utm_source");
            // An empty utm_source value is reported as null, the same as a missing one.
            if (TextUtils.isEmpty(utm_source)) utm_source = null;
        }
        return utm_source;
    }

    public static HashMap<String, String> getReferrerParams(Context context) {
        HashMap<String, String> params;

        SharedPreferences pref = context.getSharedPreferences("_install_referrer", Context.MODE_PRIVATE);
        String r = pref.getString("r", null);

        // This is null when nothing has been stored yet or the stored string is empty.
        if (TextUtils.isEmpty(r)) {
            params = null;
        } else {
            // install referrer
            // ex:
            // utm_source=google&utm_medium=organic&utm_term=test_app&utm_content=main&utm_campaign=FROM_SDK

            String[] ss = r.split("&");
            params = new HashMap<String, String>(ss.length);

            for (String str : ss) {
                // Only pieces with exactly one '=' are kept, so "a=b" maps a to b while "a", "a="
                // and "a=b=c" are skipped; a later duplicate key overwrites the earlier one.
                String[] kvs = str.split("=");
                if (kvs.length == 2) {
                    params.put(kvs[0], kvs[1]);
                }
            }
        }

        return params;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        String referrer = null;
        try {
            String action = intent.getAction();
            // A wrong or missing action, or a missing referrer, ends here before anything is
            // forwarded.
            if (TextUtils.isEmpty(action)) return;
            if (!"com.android.vending.INSTALL_REFERRER".equals(action)) return;
            referrer = intent.getStringExtra("referrer");
            if (TextUtils.isEmpty(referrer)) return;
        } catch (Throwable e) {
        }

        // This is reached when the checks passed or one of them threw; in the second case referrer
        // may still be null and the method stops after forwarding.
        try {
            new CampaignTrackingReceiver().onReceive(context, intent);
        } catch (Throwable e) {
        }

        if (referrer == null) return;
        String r;
        try {
            // For example, "utm_source%3Dgoogle%26utm_medium%3Dorganic" is stored as
            // "utm_source=google&utm_medium=organic", the form that getReferrerParams splits.
            r = URLDecoder.decode(referrer, "UTF-8");
        } catch (Throwable e) {
            return;
        }
        SharedPreferences pref = context.getSharedPreferences("_install_referrer", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("r", r);
        // Each new referrer broadcast overwrites the value stored before it.
        EditorCompat.applyOrCommit(editor);
    }
}
