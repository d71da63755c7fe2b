/*
 * Shows a confirmation dialog for clearing app caches, attached to a parent fragment given to
 * show(). The message travels in the arguments bundle under "msg". Without a message, the dialog
 * shows the zero-cache text and hides the confirm button. After the activity is created, a storage
 * info child fragment is added to the storage panel and the window width is set by screen size.
 * Confirming dismisses the dialog, may show a progress dialog through the target fragment, and
 * clears all caches. Every dismissal then offers an interstitial ad.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class ClearCacheDialog extends DialogFragment implements View.OnClickListener {
    private static final String TAG = ClearCacheDialog.class.getName();

    /**
     * Returns without showing if the parent's activity is gone. The parent becomes the target
     * fragment that onClick reads back later.
     */
    public static void show(final Fragment parFrg, final String msg) {
        if (BaseAppActivity.isActivityGone(parFrg.getActivity())) {
            return;
        }

        final ClearCacheDialog frg = new ClearCacheDialog();
        frg.setTargetFragment(parFrg, 0);

        final Bundle args = new Bundle();
        args.putString("msg", msg);
        frg.setArguments(args);

        frg.show(parFrg.getFragmentManager(), TAG);
    }

    /**
     * Looks up the same tag that show() uses, so it reports any instance of this dialog in the
     * parent's fragment manager.
     */
    public static boolean isShowing(final Fragment parFrg) {
        return parFrg.getFragmentManager().findFragmentByTag(TAG) != null;
    }

    @Override
    public final void onCreate(final Bundle sis) {
        super.onCreate(sis);

        setStyle(STYLE_NO_TITLE, ThemeResolver.getDialogTheme(getActivity()));
    }

    @Override
    public final void onActivityCreated(final Bundle sis) {
        super.onActivityCreated(sis);
        if (getView() == null) {
            return;
        }

        // The tag check keeps a recreated dialog from getting a second storage panel, because the
        // framework restores its child fragments.
        if (getChildFragmentManager().findFragmentByTag("storage") == null) {
            final FragmentTransaction fragmentT = getChildFragmentManager().beginTransaction();
            fragmentT.add(ViewIds3.storage_panel, new StorageInfoFragment(), "storage");
            fragmentT.commit();
        }

        final Window wnd = getDialog().getWindow();
        // Large screens keep the content width and other screens span the full width. Height
        // always wraps the content.
        final int width = DeviceUtils.isLargeScreen(getActivity()) ? WindowManager.LayoutParams.WRAP_CONTENT
                : WindowManager.LayoutParams.MATCH_PARENT;
        final WindowManager.LayoutParams layout = wnd.getAttributes();
        wnd.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        wnd.setAttributes(layout);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // With no arguments no view is built, so onActivityCreated stops early on the null view.
        if (args == null) {
            return null;
        }

        final View dlgView = inflater.inflate(AppLayoutIds.free_app_cache_dlg_frg, container, false);

        final Button btnConfirm = (Button) ViewUtils.findView(dlgView, ViewIds3.btnConfirm);
        btnConfirm.setOnClickListener(this);

        final Button btnCancel = (Button) ViewUtils.findView(dlgView, ViewIds3.btnCancel);
        btnCancel.setOnClickListener(this);

        final TextView tvMsg = (TextView) ViewUtils.findView(dlgView, ViewIds3.msg);
        final String msg = args.getString("msg");
        // A null message shows the zero-cache text and hides confirm, which leaves only cancel.
        if (msg != null) {
            tvMsg.setText(msg);
        } else {
            tvMsg.setText(StringResources.zero_app_cache);
            btnConfirm.setVisibility(View.GONE);
        }

        return dlgView;
    }

    @Override
    public void onClick(final View v) {
        final int vid = v.getId();
        if (vid == ViewIds3.btnConfirm) {
            dismiss();

            final FragmentActivity parAct = getActivity();
            if (parAct != null) {
                // The parent is set in show() and must be a BaseAppGridFragment, or this cast
                // throws.
                final BaseAppGridFragment parFrg = (BaseAppGridFragment) getTargetFragment();

                if (parFrg == null) {
                    return;
                }

                // The progress dialog appears only when the parent's flag is set. Cache clearing
                // starts either way.
                if (parFrg.needsRefresh) {
                    ClearCacheProgressDialog.show(parFrg);
                }
                CacheClearer.clearAllCaches(parAct);
            }
        } else if (vid == ViewIds3.btnCancel) {
            dismiss();
        }
    }

    @Override
    public void onDismiss(final DialogInterface di) {
        // The activity is read before super.onDismiss, and the ad is offered only if the activity
        // is still there.
        final FragmentActivity parAct = getActivity();
        super.onDismiss(di);

        if (parAct != null) {
            AdMobInterstitialProvider.getInstance().showIfAllowed(parAct, true);
        }
    }
}
