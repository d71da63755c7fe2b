package com.lorsaza.gphone.app2sd.history;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ScrollView;
import android.widget.TextView;

import unnamed.AppLogFragment;
import unnamed.BaseBannerActivity;
import unnamed.BugReportFragment;
import unnamed.AppLayoutIds;
import unnamed.MenuIds;
import unnamed.ViewIds3;

/**
 * The app log window: shows the log text (read by AppLogFragment) in a scrolling view; its menu
 * starts the bug report mail.
 */
public class HistoryWnd extends BaseBannerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must come first: getLogView and getScrollView look their views up in this
		// layout, and findViewById returns null before it.
		setContentView(AppLayoutIds.history_wnd);
		setupToolbar(ViewIds3.toolbar_top);
		// Runs after the toolbar is set up, so the log text goes into a window that is already
		// laid out.
		AppLogFragment.showIn(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		inflateMenu(MenuIds.history_wnd, menu);
		// Returning true is what makes the inflated menu appear.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == ViewIds3.menu_email) {
			BugReportFragment.show(this);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** The TextView holding the log text. */
	public static TextView getLogView(HistoryWnd wnd) {
		// Null when the layout has no view with this id; the cast throws if that view is not a
		// TextView.
		return (TextView) wnd.findViewById(ViewIds3.text);
	}

	/** The ScrollView around the log text. */
	public static ScrollView getScrollView(HistoryWnd wnd) {
		return (ScrollView) wnd.findViewById(ViewIds3.scrollView);
	}
}
