/*
 * Swallows the layout passes triggered by changing the image by raising a flag only while the
 * superclass image setters run.
 */
package com.lorsaza.gphone.base.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that ignores the layout requests caused by changing its image,
 * for use where the view's size does not depend on the image.
 */
public class blFixedSizeImageView extends ImageView {
    private boolean skipLayout;

    public blFixedSizeImageView(Context context) {
        this(context, null);
    }

    public blFixedSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public blFixedSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageResource(int resId) {
        // The flag is lowered after the call returns, so layout requests from any other source
        // still go through.
        skipLayout = true;
        super.setImageResource(resId);
        skipLayout = false;
    }

    @Override
    public void setImageURI(Uri uri) {
        skipLayout = true;
        super.setImageURI(uri);
        skipLayout = false;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        skipLayout = true;
        super.setImageDrawable(drawable);
        skipLayout = false;
    }

    @Override
    public void requestLayout() {
        // While the flag is up, the request is dropped entirely rather than deferred.
        if (!skipLayout) {
            super.requestLayout();
        }
    }
}
