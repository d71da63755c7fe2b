package com.lorsaza.gphone.base.gab.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.CompatSwitchBase;

/**
 * Switch widget that adds nothing to CompatSwitchBase; it only forwards the three standard view
 * constructors.
 */
public class blSwitch extends CompatSwitchBase {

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
