/*
 * Draws a preview of a circular storage widget from a CircleWidgetConfig. setConfig must run
 * first; until then onDraw draws nothing. onDraw either makes up sample proportions (autoValues)
 * or uses the config's stored byte counts. It then asks the renderer for a square bitmap and
 * centres it in the view.
 */
package com.lorsaza.gphone.app2sd.widget.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import unnamed.CircleBitmapRenderer;
import unnamed.CircleWidgetConfig;
import unnamed.SizeFormatUtil;

public class PreviewView extends View {
    /**
     * When true, onDraw ignores the config's free, cache, used and status values and draws
     * proportions derived from totalBytes instead.
     */
    public boolean autoValues = true;

    @SuppressWarnings("unused")
    public PreviewView(Context context) {
        super(context);
    }

    @SuppressWarnings("unused")
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unused")
    public PreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void setConfig(CircleWidgetConfig cfg) {
        config = cfg;
        // A new renderer is built for every config, so the renderer and config always match.
        drawer = new CircleBitmapRenderer(cfg);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        if (null == config) {
            return;
        }

        final int width = getWidth();
        final int height = getHeight();
        final int minSize = Math.min(width, height);

        // A view with no width or no height draws nothing and never refreshes stats.
        if (minSize <= 0) {
            return;
        }

        config.refreshStats(getContext());

        long total, free, cache, used;
        String statusTxt = null;

        if (autoValues) {
            total = config.totalBytes;
            if (total <= 0) {
                // A total of zero or less would make every slice empty, so 4 GiB is used as the
                // sample size.
                total = 4096L * 1024L * 1024L;
            }
            // Example with 4 GiB: free = 1.6 GiB, used = 2.4 GiB, cache = 0.96 GiB.
            free = (long) (total * 0.4);
            used = total - free;
            cache = (long) (used * 0.4);

            // Display modes 0, 1 and 2 label used, cache and free bytes; any other mode leaves
            // the label null.
            switch (config.displayMode) {
                case 1:
                    statusTxt = SizeFormatUtil.formatSize(cache, 1, false);
                    break;
                case 0:
                    statusTxt = SizeFormatUtil.formatSize(used, 1, false);
                    break;
                case 2:
                    statusTxt = SizeFormatUtil.formatSize(free, 1, false);
                    break;
                default:
                    break;
            }
        } else {
            total = config.totalBytes;
            free = config.freeBytes;
            cache = config.cacheBytes;
            used = config.usedBytes;
            statusTxt = config.statusText;
        }

        // The bitmap is a square whose side is the smaller view dimension, so the circle fits
        // either way round.
        final Bitmap bmp = drawer.render(used, cache, free, total, config.displayMode, statusTxt, config.innerText, minSize);

        if (null != bmp) {
            // Centres the square on the longer side, e.g. 300x200 gives minSize 200, left 50, top
            // 0.
            final float left = (width - minSize) / 2.0f;
            final float top = (height - minSize) / 2.0f;

            canvas.drawBitmap(bmp, left, top, null);
        }
    }

    private CircleBitmapRenderer drawer;
    private CircleWidgetConfig config;
}
