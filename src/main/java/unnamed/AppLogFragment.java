/*
 * Headless fragment that reads the app log off the UI thread and shows it in HistoryWnd's log
 * view. showIn adds one instance under a fixed tag; if one exists it shows its cached logText
 * instead of reading again. A null text shows a waiting message, an empty one shows a no-log
 * message, and any other text is shown and then scrolled to the bottom.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.widget.ScrollView;

import com.lorsaza.gphone.app2sd.history.HistoryWnd;

public class AppLogFragment extends TaskFragment<Object, Void, Object> {
	@Override
	public final void onTaskResult(Object result) {
		String text = (String) result;
		// logText stores "" for a null result, so a later showIn shows the no-log message rather
		// than waiting; the view still gets the raw result.
		logText = text == null ? "" : text;

		setLogText((HistoryWnd) getActivity(), text);
	}
	
	@Override
	public final Object runInBackground() {
		Context ctx = App2SdApplication.getInstance();
		return AppLogger.getLogText(ctx);
	}
	
	public static void showIn(final HistoryWnd act) {
		FragmentManager m = act.getSupportFragmentManager();
		AppLogFragment f = (AppLogFragment) m.findFragmentByTag(tag);
		if (f == null) {
			f = new AppLogFragment();
			m.beginTransaction().add(f, tag).commit();
		} else {
			setLogText(act, f.logText);
		}
	}
	
	@Override
	public final void initTask() {
		execute(new Object[0]);
	}
	
	@Override
	public final void onTaskStarted() {
		logText = null;
		setLogText((HistoryWnd) getActivity(), null);
	}
	
	private static void setLogText(HistoryWnd wnd, String text) {
		if (wnd == null || HistoryWnd.getLogView(wnd) == null) {
			return;
		}

		if (text == null) {
			HistoryWnd.getLogView(wnd).setText(StringResources.bl_waiting);
		} else if (text.length() == 0) {
			HistoryWnd.getLogView(wnd).setText(StringResources.bl_pref_no_app_log);
		} else {
			HistoryWnd.getLogView(wnd).setText(text);

			final ScrollView sv = HistoryWnd.getScrollView(wnd);
			// The scroll runs 300 ms later rather than now, so it happens after this setText call
			// has returned.
			sv.postDelayed(new ScrollToBottomTask(sv), 300);
		}
	}

	private String logText;
	private static final String tag =
		AppLogFragment.class.getName();
}
