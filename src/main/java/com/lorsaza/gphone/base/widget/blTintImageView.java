/*
 * Image view that tints its image with a color chosen from a color state list for its current
 * drawable state. The list is read from the bl_tint attribute and reapplied on every drawable
 * state change.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import unnamed.StyleableIds;

public class blTintImageView extends ImageView {
    /**
     * Stays null when the attribute is absent or the single-argument constructor is used, and then
     * no tint is applied.
     */
    public ColorStateList tintList;

    public blTintImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTintAttributes(context, attrs, defStyleAttr);
    }

    private void readTintAttributes(Context context, AttributeSet attrs,
            int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs,
                StyleableIds.TintWidgets, defStyleAttr, 0);
        tintList = ta.getColorStateList(StyleableIds.TintWidgets_bl_tint);
        ta.recycle();
    }

    public blTintImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readTintAttributes(context, attrs, 0);
    }

    public blTintImageView(Context context) {
        super(context);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        if (tintList != null) {
            applyTint();
        }
    }

    public final void applyTint() {
        int[] drawableState = getDrawableState();
        // The color defaults to 0 when no entry matches the state. The caller must ensure tintList
        // is non-null. setColorFilter with a plain color uses SRC_ATOP, so the image's shape keeps
        // its alpha but takes this color.
        int color = tintList.getColorForState(drawableState, 0);
        setColorFilter(color);
    }
}
