/*
 * Frame layout that keeps a checked flag and exposes it as the standard checked drawable state, so
 * state-list backgrounds can react, and reports it to accessibility events.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.FrameLayout;

public class blCheckableFrameLayout extends FrameLayout implements Checkable {
    public blCheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public blCheckableFrameLayout(Context context) {
        super(context, null);
    }

    private static final int[] CHECKED_STATE_SET = {
        android.R.attr.state_checked
    };

    private boolean checked = false;

    @Override
    public void setChecked(boolean checked) {
        // Refreshing only on a real change avoids rebuilding the drawable state for repeated calls
        // with the same value.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room for the checked state.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        }
        return drawableState;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        // The checked flag is set on the event only when no child populated it.
        if (!populated) {
            event.setChecked(checked);
        }
        return populated;
    }
}
