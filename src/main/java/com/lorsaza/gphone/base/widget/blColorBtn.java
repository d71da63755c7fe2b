/*
 * Draws a color swatch, as a rectangle by default or a circle once useCircleShape is called. It
 * has three layers: a pattern behind translucent fills, the fill color and an outer stroke.
 * initView builds the paints and the pattern drawable, onSizeChanged sizes the pattern and wraps
 * it in a shader for the circle case, and onDraw picks the layers from the fill and stroke alpha.
 */
package com.lorsaza.gphone.base.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.DensityUtils;
import unnamed.AlphaPatternDrawable;

public class blColorBtn extends FrameLayout {
    /**
     * 1 draws a rectangle; 2, set only by useCircleShape, draws a circle.
     */
    private int mode;
    private Paint fillPaint;
    private int fillColor;
    private Paint strokePaint;
    private int strokeColor;
    private float strokeWidth;
    private AlphaPatternDrawable background;
    /**
     * Paints the pattern drawable's bitmap, so the circle shape can show it clipped to the circle.
     */
    private Paint shaderPaint;

    public blColorBtn(Context context) {
        super(context);
        initView();
    }

    public blColorBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public blColorBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void useCircleShape() {
        mode = 2;
        invalidate();
    }

    public final void setFillColor(int color) {
        fillColor = color;
        fillPaint.setColor(color);
        invalidate();
    }

    @SuppressLint("NewApi")
    private void initView() {
        // Without this, the FrameLayout would skip onDraw.
        setWillNotDraw(false);

        mode = 1; // rect
        fillColor = 0xffffffff;
        strokeColor = 0xa0808080;
        strokeWidth = DensityUtils.dpToPx(3.0F);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        // create shape
        shaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        background = new AlphaPatternDrawable(DensityUtils.dpToPxSize(5.0F));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // size okay => render shape
        if (w == 0 || h == 0) {
            return;
        }
        background.setBounds(0, 0, w, h);

        // The shader is rebuilt on each non-zero size change, after the drawable's bounds are
        // updated.
        BitmapShader shader = new BitmapShader(background.bitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderPaint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (w == 0 || h == 0) {
            return;
        }

        if (mode == 2) { // circle
            float x = w / 2.0f;
            float y = h / 2.0f;
            int minWh = Math.min(w, h);
            // The fill radius stops inside the stroke. For a 100 by 60 view with a 3 px stroke, r
            // is 30 - 3 = 27, and the stroke circle at 30 - 1.5 = 28.5 covers 27 to 30, reaching
            // the view's shorter edge.
            float r = minWh / 2.0f - strokeWidth;
            // The pattern shows only where the fill lets it through; a fully opaque fill hides it,
            // so it is skipped.
            if (Color.alpha(fillColor) != 255) { // not fully opaque
                canvas.drawCircle(x, y, r, shaderPaint);
            }
            if (Color.alpha(fillColor) > 0) { // not full transparent
                canvas.drawCircle(x, y, r, fillPaint);
            }
            if (strokeWidth >= 0.5f && // draw stroke if at least 0.5px
                    Color.alpha(strokeColor) > 0) { // not full transparent
                canvas.drawCircle(x, y, minWh / 2.0f - strokeWidth / 2.0f,
                        strokePaint);
            }
        } else { // rect
            if (Color.alpha(fillColor) != 255) { // not fully opaque
                background.draw(canvas);
            }
            if (Color.alpha(fillColor) > 0) { // not full transparent
                // The fill is inset by the full stroke width so it sits inside the stroke band.
                canvas.drawRect(strokeWidth, strokeWidth, w - strokeWidth,
                        h - strokeWidth, fillPaint);
            }
            if (strokeWidth >= 0.5f && // draw stroke if at least 0.5px
                    Color.alpha(strokeColor) > 0) { // not full transparent
                // A stroke is centered on its path, so a half-width inset makes it cover exactly 0
                // to strokeWidth from each edge.
                float offset = strokeWidth / 2.0f;
                canvas.drawRect(offset, offset, w - offset, h- offset,
                        strokePaint);
            }
        }
        super.onDraw(canvas);
    }
}
