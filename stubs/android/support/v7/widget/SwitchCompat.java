package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for appcompat-v7's SwitchCompat: the framework android.widget.Switch under the
 * appcompat name.
 */
public class SwitchCompat extends android.widget.Switch {
	/**
	 * Appcompat's SwitchCompat extends CompoundButton, not Switch.
	 */
	public SwitchCompat(Context context) {
		super(context);
	}

	public SwitchCompat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwitchCompat(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
