/*
 * Wraps ViewPager so that swiping between pages can be switched off through pagingEnabled, while
 * setCurrentPage still changes the page from code.
 */
package com.lorsaza.gphone.app2sd.frg;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be switched off (touches are then ignored, like
 * MyPagerSlidingTabStrip's).
 */
public class MyViewPager extends ViewPager {
	public boolean pagingEnabled = true;

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning false when paging is off leaves touches to the child views instead of starting
		// a page drag.
		return pagingEnabled ? super.onInterceptTouchEvent(ev) : false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return pagingEnabled ? super.onTouchEvent(ev) : false;
	}

	public final void setCurrentPage(int item) {
		setCurrentItem(item);
	}
}
