package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Dialog that confirms clearing all app caches; the message comes from the "msg" argument, and a
 * null message shows a no-cache text with no confirm button.
 */
public class ClearCacheDialog extends BaseDialogFragment implements View.OnClickListener {
    private static final String TAG = ClearCacheDialog.class.getName();

    public static void show(final Fragment parFrg, final String msg) {
        // Showing a fragment while its activity finishes would fail, so the request is dropped.
        if (ActivityUtil.isFinishing(parFrg.D)) {
            return;
        }

        final ClearCacheDialog frg = new ClearCacheDialog();
        frg.setParent(parFrg);

        final Bundle args = new Bundle();
        args.putString("msg", msg);
        frg.f(args);

        // Registered under TAG so isShowing can find it by the same tag.
        frg.a(parFrg.C, TAG);
    }

    public static boolean isShowing(final Fragment parFrg) {
        return parFrg.C.a(TAG) != null;
    }

    @Override
    public final void d(final Bundle sis) {
        super.d(sis);

        // 1: dialog without title
        a(1, ThemeUtil.getDialogTheme(D));
    }

    @Override
    public final void b(final Bundle sis) {
        super.b(sis);
        // No view was created (arguments were missing), so there is nothing to set up.
        if (S == null) {
            return;
        }

        // Looked up by tag first so a recreated dialog does not add a second storage panel.
        if (g().a("storage") == null) {
            final as fragmentT = g().a();
            fragmentT.a(IdRes.storage_panel, new StorageInfoFragment(), "storage");
            fragmentT.c();
        }

        final Window wnd = f.getWindow();
        // Large screens keep the dialog at content width; smaller ones stretch it to full width.
        final int width = DeviceUtils.isLargeScreen(D) ? WindowManager.LayoutParams.WRAP_CONTENT
                : WindowManager.LayoutParams.MATCH_PARENT;
        final WindowManager.LayoutParams layout = wnd.getAttributes();
        wnd.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        wnd.setAttributes(layout);
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments no view is built, so a dialog shown other than through show() has no
        // content.
        final Bundle args = r;
        if (args == null) {
            return null;
        }

        final View dlgView = inflater.inflate(LayoutRes.free_app_cache_dlg_frg, container, false);

        final Button btnConfirm = (Button) ViewUtil.findView(dlgView, IdRes.btnConfirm);
        btnConfirm.setOnClickListener(this);

        final Button btnCancel = (Button) ViewUtil.findView(dlgView, IdRes.btnCancel);
        btnCancel.setOnClickListener(this);

        final TextView tvMsg = (TextView) ViewUtil.findView(dlgView, IdRes.msg);
        final String msg = args.getString("msg");
        if (msg != null) {
            tvMsg.setText(msg);
        } else {
            // A null message means there is nothing to clear, so only cancel stays visible.
            tvMsg.setText(StringRes.zero_app_cache);
            btnConfirm.setVisibility(View.GONE);
        }

        return dlgView;
    }

    @Override
    public void onClick(final View v) {
        final int vid = v.getId();
        if (vid == IdRes.btnConfirm) {
            a();

            // Dismissing first, then reading the activity; a detached dialog skips clearing.
            final ac parAct = D;
            if (parAct != null) {
                // The parent is set in show() and must be a BaseListFragment2, or this cast
                // throws.
                final BaseListFragment2 parFrg = (BaseListFragment2) s;

                if (parFrg == null) {
                    return;
                }

                if (parFrg.showClearDialog) {
                    ClearCacheDialog2.show(parFrg);
                }
                // Runs after the optional follow-up dialog is queued.
                CacheClearer.clearAllCaches(parAct);
            }
        } else if (vid == IdRes.btnCancel) {
            a();
        }
    }

    @Override
    public void onDismiss(final DialogInterface di) {
        // The activity is read before super.onDismiss, since dismissing may detach the fragment.
        final ac parAct = D;
        super.onDismiss(di);

        if (parAct != null) {
            LicenseManager.getInstance().check(parAct, true);
        }
    }
}
