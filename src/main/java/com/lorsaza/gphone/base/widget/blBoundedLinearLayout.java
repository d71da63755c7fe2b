/*
 * Linear layout that can cap its measured width and height at sizes read from layout attributes.
 * It shrinks the parent's measure spec before LinearLayout measures its children.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.StyleableIds;

public class blBoundedLinearLayout extends LinearLayout {
    private final int maxWidth;
    private final int maxHeight;

    public blBoundedLinearLayout(Context context) {
        super(context);

        // Zero means no bound in that direction.
        maxWidth = 0;
        maxHeight = 0;
    }

    public blBoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.BoundedView);
        maxWidth = a.getDimensionPixelSize(StyleableIds.BoundedView_boundedWidth, 0);
        maxHeight = a.getDimensionPixelSize(StyleableIds.BoundedView_boundedHeight, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int specWidth = View.MeasureSpec.getSize(widthSpec);
        // Only a positive bound smaller than the offered size applies, and the mode is kept. With
        // maxWidth 300, AT_MOST 500 becomes AT_MOST 300, EXACTLY 500 becomes EXACTLY 300, and
        // AT_MOST 200 is left alone.
        if (maxWidth > 0 && maxWidth < specWidth) {
            int mode = View.MeasureSpec.getMode(widthSpec);
            widthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, mode);
        }

        int specHeight = View.MeasureSpec.getSize(heightSpec);
        if (maxHeight > 0 && maxHeight < specHeight) {
            int mode = View.MeasureSpec.getMode(heightSpec);
            heightSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }

        super.onMeasure(widthSpec, heightSpec);
    }
}
