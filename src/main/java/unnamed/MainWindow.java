package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorsaza.gphone.app2sd.wnd.AboutWnd;
import com.lorsaza.gphone.app2sd.wnd.HideAppsWnd;
import com.lorsaza.gphone.app2sd.wnd.PrefWnd;

/**
 * The launcher: counts the use, opens the top window chosen in the settings (and the what's-new or
 * launcher-icon page on top of it when due) and finishes. PackageActionActivity extends it and is
 * not routed.
 */
public class MainWindow extends BasePlainActivity {
	@Override
	public AdHolder getAdHolder() {
		// This window has no ad.
		return null;
	}

	/** Window class of PrefWnd.getDefaultTopWndIndex. */
	static Class<?> getTopWindowClass(Context context) {
		// Index 0, and any index not listed, opens ManageAllAppsWnd.
		switch (PrefWnd.getDefaultTopWndIndex(context)) {
		case 1:
			return MoveAppsWnd.class;
		case 2:
			return HideAppsWnd.class;
		case 3:
			return FreezeAppsWnd.class;
		default:
			return ManageAllAppsWnd.class;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wnd);
		// The subclass uses this layout, but it skips the use count and the routing.
		if (this instanceof PackageActionActivity) {
			return;
		}
		PrefWnd.incrementAppUseCount(this);
		startActivity(new Intent(this, getTopWindowClass(this)));
		// The about page starts after the top window so it opens above it. When what's-new is due,
		// consumeLricnFlag is not called, so that flag waits for a later launch.
		if (PrefWnd.shouldShowWhatsNew(this)) {
			startAbout(AboutWnd.SP_WHATS_NEW);
		} else if (PrefWnd.consumeLricnFlag(this)) {
			startAbout(AboutWnd.SP_LR_ICON);
		}
		// The launcher closes itself, so Back from the top window does not return to it.
		finish();
	}

	private void startAbout(int page) {
		Intent intent = new Intent(this, AboutWnd.class);
		intent.putExtra(AboutWnd.SP, page);
		startActivity(intent);
	}
}
