package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;

import android.support.v7.widget.SwitchCompat;

/**
 * Switch widget that adds nothing to SwitchCompat; it only forwards the three standard view
 * constructors.
 */
public class blSwitch extends SwitchCompat {

	public blSwitch(Context context) {
		super(context);
	}

	public blSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public blSwitch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
