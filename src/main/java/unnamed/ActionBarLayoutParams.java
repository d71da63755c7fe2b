/*
 * Layout parameters for action bar custom views, with an added integer position field that
 * defaults to 0. The no-argument and byte constructors give wrap-content size and start,
 * vertically centred gravity. The other constructors hand the source to ActionBar.LayoutParams,
 * and the copy from another ActionBarLayoutParams also carries position across.
 */
package unnamed;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class ActionBarLayoutParams extends ActionBar.LayoutParams {

	public ActionBarLayoutParams() {
		super(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		gravity = Gravity.START | Gravity.CENTER_VERTICAL;
	}

	public ActionBarLayoutParams(byte unused) {
		super(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		gravity = Gravity.START | Gravity.CENTER_VERTICAL;
	}

	public ActionBarLayoutParams(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public ActionBarLayoutParams(ActionBar.LayoutParams source) {
		super(source);
	}

	public ActionBarLayoutParams(ViewGroup.LayoutParams source) {
		super(source);
	}

	public ActionBarLayoutParams(ViewGroup.MarginLayoutParams source) {
		super(source);
		this.leftMargin = source.leftMargin;
		this.topMargin = source.topMargin;
		this.rightMargin = source.rightMargin;
		this.bottomMargin = source.bottomMargin;
	}

	public ActionBarLayoutParams(ActionBarLayoutParams source) {
		super(source);
		// position is the only field this class adds, so the superclass copy cannot carry it and
		// it is set by hand.
		this.position = source.position;
	}

	public int position = 0;
}
