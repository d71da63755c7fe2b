/*
 * Shows the license screen: it wires the close, buy, availability and hidden debug buttons to
 * listener objects, then fills the text views and web view according to billing state. The static
 * updateView either shows the stored PRO order or loads an asset HTML page with the "level1" SKU
 * details appended, and then picks the status text and button state. Restoring purchases sets
 * restoreRequested and starts an async inventory query on the billing helper. Purchases and
 * queried orders are written to the app log and some are sent to analytics as transactions. The
 * helper and view fields are set in onCreate, so the static helpers that read them need onCreate
 * to have run first.
 */
package com.lorsaza.gphone.app2sd.wnd;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsaza.gphone.base.ga.blCampaignTrackingReceiver;
import com.lorsaza.gphone.base.widget.blNoLeakWebView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.BasePlainActivity;
import unnamed.CacheOptions;
import unnamed.AppLogger;
import unnamed.AppAnalytics;
import unnamed.BugReportFragment;
import unnamed.ThemeResolver;
import unnamed.LicCloseListener;
import unnamed.LicBuyListener;
import unnamed.LicAvailabilityListener;
import unnamed.LicRefreshListener;
import unnamed.BillingFragment;
import unnamed.LicLogDialog;
import unnamed.HomeWindow;
import android.support.v4.app.FragmentManager;
import unnamed.AdHolder;
import unnamed.WebPageListener;
import unnamed.BaseAppActivity;
import unnamed.Inventory;
import unnamed.License;
import unnamed.SkuDetails;
import unnamed.SafeBillingHelper;
import unnamed.PurchaseDatabase;
import unnamed.AppInfoCache;
import unnamed.ViewIds3;
import unnamed.AppLayoutIds;
import unnamed.MenuIds;
import unnamed.StringResources;

public class LicWnd extends BasePlainActivity implements WebPageListener {

   /**
    * Bundle key built from the class name plus ".np", e.g.
    * "com.lorsaza.gphone.app2sd.wnd.LicWnd.np"; it carries restoreRequested across activity
    * recreation.
    */
   private static final String STATE_KEY = LicWnd.class.getName() + ".np";

   /**
    * Set in onCreate; its checker, cachedInventory and purchaseCallback are read by the static
    * helpers and by restoreTransactions.
    */
   private BillingFragment helper;
   private View buyButton;
   private View closeButton;
   private View moreButton;
   private TextView desc1View;
   private TextView desc2View;
   private blNoLeakWebView webView;

   private boolean useJavaScript;
   /**
    * Set when a restore is requested, from the menu or through markRestoreRequested; onDestroy
    * reads it to decide whether to reopen the home window.
    */
   private boolean restoreRequested;

   /**
    * Static accessors let the separate listener classes reach this window's private state.
    */
   public static BillingFragment getHelper(final LicWnd wnd) {
      return wnd.helper;
   }

   public static boolean markRestoreRequested(final LicWnd wnd) {
      wnd.restoreRequested = true;
      return true;
   }

   @SuppressLint("SetJavaScriptEnabled")
   @Override
   public void onCreate(final Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(AppLayoutIds.lic_wnd);
      setupToolbar(ViewIds3.toolbar_top);
      // JavaScript is enabled only for the dark theme, because reloadPage injects a theme
      // script through loadUrl.
      useJavaScript = ThemeResolver.isDarkTheme(this);
      // Must be assigned before any listener or updateView runs, because they dereference helper
      // without a null check.
      helper = BillingFragment.getInstance(this);

      closeButton = findView(ViewIds3.close);
      closeButton.setOnClickListener(new LicCloseListener(this));
      buyButton = findView(ViewIds3.buy);
      buyButton.setOnClickListener(new LicBuyListener(this));
      moreButton = findView(ViewIds3.more);
      moreButton.setOnClickListener(new LicAvailabilityListener(this));
      final View debug = findView(ViewIds3.debug);
      debug.setOnClickListener(new LicRefreshListener(this));
      // The refresh listener is attached, but the button starts hidden.
      debug.setVisibility(View.GONE);
      desc1View = (TextView) findView(ViewIds3.desc1);
      desc2View = (TextView) findView(ViewIds3.desc2);
      webView = (blNoLeakWebView) findView(ViewIds3.desc_web);
      webView.setBackgroundColor(0); // transparent
      if (useJavaScript) {
         webView.getSettings().setJavaScriptEnabled(true);
      }
      // Runs on every creation, including recreation from saved state, before restoreRequested is
      // restored.
      verifyLicense(this);

      restoreRequested = false;
      if (savedInstanceState != null) {
         // Falls back to false when the key is absent, and otherwise keeps the saved value.
         restoreRequested = savedInstanceState.getBoolean(STATE_KEY, restoreRequested);
      }
   }

   @Override
   protected void onDestroy() {
      // When the inherited finishing flag is false and a restore was requested, the home window is
      // started with CLEAR_TOP, so an existing home instance comes to the top and the activities
      // above it are cleared.
      if (!finishing && restoreRequested) {
         final Intent home = HomeWindow.homeIntent(this);
         home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         startActivity(home);
      }
      super.onDestroy();
   }

   @Override
   protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
      // The billing checker gets each result first, and only results it does not handle reach the
      // superclass.
      if (!helper.checker.handleActivityResult(requestCode, resultCode, data)) {
         super.onActivityResult(requestCode, resultCode, data);
      }
   }

   @Override
   protected void onStart() {
      super.onStart();
      AppAnalytics.getInstance().trackScreen(this, "/Lic");
   }

   @Override
   protected void onStop() {
      super.onStop();
      AppAnalytics.getInstance().stopScreen(this);
   }

   @Override
   protected void onSaveInstanceState(final Bundle bundle) {
      super.onSaveInstanceState(bundle);
      bundle.putBoolean(STATE_KEY, restoreRequested);
   }

   @Override
   public final AdHolder getAdHolder() {
      return null;
   }

   @Override
   public boolean onCreateOptionsMenu(final Menu menu) {
      super.onCreateOptionsMenu(menu);
      inflateMenu(MenuIds.lic_wnd, menu);
      return true;
   }

   @Override
   public boolean onPrepareOptionsMenu(final Menu menu) {
      // The restore item is enabled only while the helper reports ready; the guard skips menus
      // that are not yet inflated or are empty.
      if (menuCreated && menu.size() > 0) {
         menu.findItem(ViewIds3.menu_restore_transactions).setEnabled(helper.isReady());
      }
      return super.onPrepareOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(final MenuItem item) {
      final boolean consumed;

      final int id = item.getItemId();
      if (id == ViewIds3.menu_purchase_log) {
         consumed = true;

         if (!BaseAppActivity.isActivityGone(this)) {
            final FragmentManager fm = getSupportFragmentManager();
            final LicLogDialog dlg = new LicLogDialog();
            dlg.show(fm, LicLogDialog.class.getSimpleName());
         }
      } else if (id == ViewIds3.menu_restore_transactions && helper.isReady()) {
         consumed = true;

         // The flag is set before the query so it is saved with state and seen by onDestroy. The
         // toast appears at once, not when the async query finishes.
         restoreRequested = true;
         verifyLicense(this);
         restoreTransactions();
         Toast.makeText(this, StringResources.lic_restore_trans, Toast.LENGTH_SHORT).show();
      } else {
         consumed = super.onOptionsItemSelected(item);
      }
      return consumed;
   }

   /**
    * Maps a SKU to a label: null or "" gives "EmptyProdID", "level1" gives "PRO license", and any
    * other id is returned unchanged.
    */
   public static String toDisplayName(final String productId) {
      if (TextUtils.isEmpty(productId)) {
         return "EmptyProdID";
      } else if ("level1".equals(productId)) {
         return "PRO license";
      } else {
         return productId;
      }
   }

   /** Replaces the %lang% and %region% placeholders with the default locale's values. */
   public static String expandLocale(String url) {
      // Both placeholders are lowercased. With a default locale of en_US,
      // "page_%lang%_%region%.htm" becomes "page_en_us.htm". A null url throws
      // NullPointerException on contains.
      if (url.contains("%lang%") || url.contains("%region%")) {
         final Locale locale = Locale.getDefault();
         url = url.replace("%lang%", locale.getLanguage().toLowerCase())
               .replace("%region%", locale.getCountry().toLowerCase());
      }
      return url;
   }

   /**
    * Reads the asset line by line, so every line ends in '\n'. Any read failure returns false
    * without touching the view. A non-empty extra is inserted just before the first "</body>"; if
    * the page has no such tag, extra is dropped. path is the base URL, so relative links in the
    * page resolve against it.
    */
   private static boolean loadHtml(final Context ctx, final WebView view, final String path, final String extra) {
      final String file = AboutWnd.stripAssetPrefix(path);
      final StringBuffer buf = new StringBuffer();
      BufferedReader reader = null;
      try {
         final AssetManager am = ctx.getAssets();
         reader = new BufferedReader(new InputStreamReader(am.open(file)), 4096);
         for (;;) {
            final String ln = reader.readLine();
            if (ln == null) {
               break;
            }
            buf.append(ln).append('\n');
         }
      } catch (final FileNotFoundException ignore) {
         return false;
      } catch (final IOException ignore) {
         return false;
      } finally {
         if (reader != null) {
            try {
               reader.close();
            } catch (final IOException ignore) {
            }
         }
      }
      if (!TextUtils.isEmpty(extra)) {
         final int pos = buf.indexOf("</body>");
         if (pos >= 0) {
            buf.insert(pos, extra);
         }
      }
      view.loadDataWithBaseURL(path, buf.toString(), "text/html", "UTF-8", null);
      return true;
   }

   /**
    * Queries only the "level1" SKU. Nothing happens unless the helper has an activity and is
    * ready. updateLicenseUi is called right after the async query starts, not when it completes.
    */
   private void restoreTransactions() {
      final List<String> ids = new ArrayList<String>(1);
      ids.add("level1");
      final BillingFragment billing = helper;
      if (billing.activity != null && billing.isReady()) {
         billing.checker.queryInventoryAsync(true, ids, billing.purchaseCallback);
         billing.updateLicenseUi();
      }
   }

   /**
    * A null inventory is ignored; each purchase it holds is logged as a query entry, not a fresh
    * purchase.
    */
   public static void processOrders(final Context ctx, final Inventory purchases) {
      if (purchases != null) {
         for (final License e : purchases.getAllPurchases()) {
            logPurchase(ctx, e, false);
         }
      }
   }

   public static void processPurchase(final Context ctx, final License entry) {
      logPurchase(ctx, entry, true);
   }

   private static void logPurchase(final Context ctx, final License entry, final boolean purchase) {
      if (entry != null) {
         // With purchase true, order "A1" and sku "level1", the logged text is "p #A1(level1): "
         // followed by the state name; query entries use "q".
         AppLogger.logValue(ctx, String.format("%s #%s(%s): %s", purchase ? "p" : "q", entry.orderId,
               entry.sku, SafeBillingHelper.getPurchaseStateName(entry)), entry.purchaseTime);

         // In effect: fresh purchases always go on, and queried entries go on only when their
         // state is not 0.
         if (purchase || (!purchase && entry.purchaseState != 0)) {
            final String campaignSource = blCampaignTrackingReceiver.getUtmSource(ctx);
            int value;
            // State 0 counts as +1 and state 2 as -1; any other state gives 0 and is never
            // tracked. So a queried entry in state 0 never reaches analytics, while a fresh
            // state-0 purchase is tracked as +1.
            switch (entry.purchaseState) {
            case 0:
               value = 1;
               break;
            case 2:
               value = -1;
               break;
            default:
               value = 0;
               break;
            }
            if (value != 0 && SafeBillingHelper.isPurchaseValid(entry)) {
               AppAnalytics.getInstance().trackTransaction(entry.orderId, entry.sku, toDisplayName(entry.sku),
                     value, "IAB license", campaignSource);
            }
         }
      }
   }

   public static void requestRestore(final LicWnd ctx) {
      ctx.restoreTransactions();
   }

   public static void doNothing() {
      // no-op
   }

   public static void updateView(final LicWnd ctx) {
      final SafeBillingHelper checker = ctx.helper.checker;
      // While an async billing call runs, only the waiting text shows and buy is disabled; the
      // rest of the method is skipped.
      if (checker.asyncInProgress) {
         ctx.buyButton.setEnabled(false);
         ctx.moreButton.setVisibility(View.GONE);
         ctx.desc1View.setVisibility(View.GONE);
         ctx.webView.setVisibility(View.GONE);
         ctx.desc2View.setVisibility(View.VISIBLE);
         ctx.desc2View.setText(StringResources.bl_waiting);
         return;
      }

      // A license is shown only when this cached flag is true and the purchase database also
      // yields a matching entry; either check failing leaves hasLic false.
      boolean hasLic = CacheOptions.getInstance().cacheCleared;
      License knownLic = null;
      if (hasLic) {
         knownLic = findProLicense(ctx);
         if (knownLic == null) {
            hasLic = false;
         }
      }
      if (hasLic) {
         ctx.webView.setVisibility(View.GONE);
         ctx.desc2View.setVisibility(View.VISIBLE);
         final CharSequence date = DateFormat.format("yyyy/MM/dd kk:mm:ss", knownLic.purchaseTime);
         // The product name in the order line is the fixed text "PRO license", not taken from the
         // stored SKU.
         final String order = ctx.getString(StringResources.lic_purchased_order_info, "PRO license", date);
         ctx.desc2View.setText(ctx.getString(StringResources.lic_purchased_orders) + order);
      } else {
         ctx.desc2View.setVisibility(View.GONE);
         String proInfo = null;
         final Inventory purchases = checker.cachedInventory;
         if (purchases != null) {
            // SKU details come only from the cached inventory; with no inventory or no "level1"
            // entry, the page loads with nothing appended.
            final SkuDetails proDetail = purchases.skuDetailsMap.get("level1");
            if (proDetail != null) {
               proInfo = String.format("<hr><p><b>%s</b><br>%s<br>%s</p>", proDetail.title,
                     proDetail.description, proDetail.price);
            }
         }
         final boolean ok = loadHtml(ctx, ctx.webView, AboutWnd.getAssetDir(ctx) + "free_pro.htm", proInfo);
         // The web view is hidden when the asset could not be read.
         ctx.webView.setVisibility(ok ? View.VISIBLE : View.GONE);
      }
      ctx.moreButton.setVisibility(View.GONE);
      // When subscriptions are supported, the status is just the last error, and a null error
      // hides desc1. Otherwise it is a connect-failure or no-billing message chosen by setupDone,
      // with any error appended on a new line.
      final String statusText = checker.lastErrorMessage;
      String status = statusText;
      if (checker.isSubscriptionSupported()) {
         ctx.buyButton.setVisibility(View.VISIBLE);
         // Buy stays visible but disabled once a license is known.
         ctx.buyButton.setEnabled(!hasLic);
      } else {
         ctx.moreButton.setVisibility(View.VISIBLE);
         ctx.buyButton.setVisibility(View.GONE);
         if (!checker.setupDone) {
            status = ctx.getString(StringResources.lic_failed_to_connect);
         } else {
            status = ctx.getString(StringResources.lic_no_iab);
         }
         if (statusText != null) {
            status = status + "\n" + statusText;
         }
      }
      if (status != null) {
         ctx.desc1View.setVisibility(View.VISIBLE);
         ctx.desc1View.setText(status);
      } else {
         ctx.desc1View.setVisibility(View.GONE);
      }
   }

   public static void verifyLicense(final Context ctx) {
      final int signature = BugReportFragment.getSignatureHash(ctx);
      // The license cache is updated only when the signature hash equals one of the two values
      // listed here.
      final boolean cleanCache = signature == Integer.MIN_VALUE ||
         signature == 2083119536;
      if (cleanCache) {
         AppInfoCache.updateLicense(ctx);
      }
   }

   /**
    * Returns the first stored row with state 0, a positive purchase time and sku "level1", or
    * null. Any Throwable, including database errors, also yields null.
    */
   public static License findProLicense(final Context ctx) {
      try {
         final PurchaseDatabase db = new PurchaseDatabase(ctx);
         Cursor c = db.queryPurchases("level1");
         boolean found = false;
         License result = null;
         if (c != null) {
            if (c.moveToFirst()) {
               do {
                  final License entry = db.readLicense(c);
                  if (entry == null) {
                     // In a do-while, continue jumps to the moveToNext condition, so skipped rows
                     // still advance the cursor.
                     continue;
                  }
                  if (entry.purchaseState != 0) {
                     continue;
                  }
                  if (entry.purchaseTime <= 0L) {
                     continue;
                  }
                  if (!"level1".equals(entry.sku)) {
                     continue;
                  }
                  found = true;
                  result = entry;
                  break;
               } while (c.moveToNext());
            }
         }
         if (c != null) {
            c.close();
         }
         // The cursor is closed before the database it came from.
         db.database.close();
         return found ? result : null;
      } catch (final Throwable err) {
         return null;
      }
   }

   @Override
   public final void reloadPage() {
      if (useJavaScript) {
         // Does nothing unless JavaScript was enabled in onCreate; the script from AboutWnd is
         // loaded as a URL into the current page.
         webView.loadUrl(AboutWnd.getDarkThemeScript());
      }
   }
}
