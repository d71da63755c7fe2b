/*
 * Extends the tab strip so its touch handling and its tab views can be switched off together.
 * setTabsEnabled sets the flag that both touch overrides check and enables or disables each tab
 * inside the strip's single container child.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;

public class MyPagerSlidingTabStrip extends PagerSlidingTabStrip {
	private boolean touchEnabled = true;

	public MyPagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public MyPagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// When disabled, events are neither intercepted nor consumed here.
		return touchEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return touchEnabled ? super.onTouchEvent(ev) : false;
	}

	public final void setTabsEnabled(boolean enabled) {
		touchEnabled = enabled;
		setEnabled(enabled);
		// Only a single ViewGroup child is walked; other layouts leave the tab views' own enabled
		// state unchanged.
		if (getChildCount() == 1) {
			final View v = getChildAt(0);
			if (v instanceof ViewGroup) {
				final ViewGroup vg = (ViewGroup)v;
				final int count = vg.getChildCount();
				for (int idx=0; idx<count; ++idx) {
					final View child = vg.getChildAt(idx);
					if (child != null) {
						child.setEnabled(enabled);
					}
				}
			}
		}
	}
}
