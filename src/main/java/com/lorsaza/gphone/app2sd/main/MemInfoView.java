package com.lorsaza.gphone.app2sd.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import unnamed.SizeFormatUtil;

/**
 * Text gauge of memory or storage: a bar behind the text fills with the used part of the total,
 * and the text reads "label used / total".
 */
public class MemInfoView extends TextView {
	private final Paint usedPaint = new Paint();
	private final Paint freePaint = new Paint();
	private long total;
	private long avail;

	public MemInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		usedPaint.setColor(0x6033b5e5);
		freePaint.setColor(0x30808080);
	}

	/**
	 * Total and avail in bytes; a total of 0 or less shows an empty gauge and no sizes.
	 */
	public void setInfo(long total, long avail, String label) {
		this.total = total;
		this.avail = avail;
		// The label always comes first; the sizes are appended only when total is positive.
		final StringBuilder sb = new StringBuilder(label);
		if (total > 0) {
			if (sb.length() > 0) {
				sb.append(' ');
			}
			// Used is total minus avail: total 8000 and avail 3000 read as 5000 / 8000.
			sb.append(SizeFormatUtil.formatSize(total - avail, 1, true)).append(" / ")
					.append(SizeFormatUtil.formatSize(total, 1, true));
		}
		setText(sb);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int w = getWidth();
		final int h = getHeight();
		if (total > 0 && w > 0) {
			long used = total - avail;
			// An avail above total or below 0 would push the bar outside the view; clamping keeps
			// usedW in 0..w.
			if (used < 0) {
				used = 0;
			} else if (used > total) {
				used = total;
			}
			// The double keeps w * used from overflowing a long; w 200, used 3, total 4 gives 150.
			final int usedW = (int) (w * (double) used / total);
			canvas.drawRect(0, 0, usedW, h, usedPaint);
			canvas.drawRect(usedW, 0, w, h, freePaint);
		}
		// The bars are drawn first so the text paints over them.
		super.onDraw(canvas);
	}
}
