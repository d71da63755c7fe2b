/*
 * Draws a storage-usage ring into a square bitmap. Free, used and cache amounts become arcs sized
 * by their share of the total, and a thinner inner arc can follow one of them. A center label and
 * an optional unit label curved along the top complete it. render is the only entry point: it
 * builds the paints and scratch objects on its first call, reuses one cached bitmap while the size
 * stays the same, and calls fitTextSize only when the size or the thickest stroke changes.
 * drawArcRing and drawLabel draw on the shared canvas, which render first points at the bitmap, so
 * they work only inside a render call.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class CircleBitmapRenderer {
	/**
	 * Held weakly so the bitmap can be collected between renders; while it is still alive and has
	 * the same width, it is redrawn and returned again, so callers get the same object back.
	 */
	private WeakReference<Bitmap> bitmapRef;
	/**
	 * Read on every render, so edits to the shared config show on the next call without rebuilding
	 * the renderer.
	 */
	private CircleWidgetConfig settings;
	// draw stuffs
	private Canvas canvas;
	private Paint strokePaint;
	private Paint secondStrokePaint;
	private Paint thirdStrokePaint;
	private Paint fillPaint;
	/**
	 * Thickest of the three ring strokes; it keeps the rings inside the bitmap and limits the room
	 * left for the center text.
	 */
	private float maxStrokeWidth;
	private TextPaint textPaint;
	private TextPaint suffixTextPaint;
	private TextPaint unitTextPaint;
	private Path textPath;
	private Rect textBounds;
	/**
	 * Width of the thin inner arc (2 dp), with ringGap (1 dp) as the space between rings; both are
	 * set once on the first render.
	 */
	private float innerStrokeWidth;
	private float ringGap;
	/**
	 * Scratch rectangle reused for every arc and for the unit-text path; while it is null, render
	 * has not yet initialised its drawing objects.
	 */
	private RectF arcBounds;
	/**
	 * Last requested size; fitTextSize reads it, so render must store it before fitting text.
	 */
	private int size;

	public CircleBitmapRenderer(CircleWidgetConfig widgetConfig) {
		settings = widgetConfig;
	}

	/**
	 * Turns the byte counts into fractions of totalBytes and draws them as arcs. displayMode picks
	 * the arc that gets the inner ring (0 used, 1 cache, 2 free), innerText is split into a number
	 * and a suffix, and unitText is bent along the top.
	 */
	public Bitmap render(long usedBytes, long cacheBytes, long freeBytes, long totalBytes, int displayMode,
			String innerText, String unitText, int newSize) {
		boolean sizeChanged = size != newSize;
		size = newSize;
		float usedRatio;
		float cacheRatio;
		float freeRatio;
		// With no usable total the ring is drawn as fully used, which avoids dividing by zero or a
		// negative number; negative parts count as zero, and used 30 of total 100 gives 0.3, a 108
		// degree arc.
		if (0 >= totalBytes) {
			usedRatio = 1;
			cacheRatio = 0;
			freeRatio = 0;
		} else {
			if (0 > usedBytes)
				usedRatio = 0;
			else
				usedRatio = (float) usedBytes / totalBytes;
			if (0 > cacheBytes)
				cacheRatio = 0;
			else
				cacheRatio = (float) cacheBytes / totalBytes;
			if (0 > freeBytes)
				freeRatio = 0;
			else
				freeRatio = (float) freeBytes / totalBytes;
		}

		// All paints and scratch objects are built once here; later calls only update widths and
		// colors.
		boolean initNeeded = null == arcBounds;
		if (initNeeded) {
			strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
			strokePaint.setStyle(Paint.Style.STROKE);
			// Copies of the stroke paint, so every arc shares its anti-alias, dither and stroke
			// style.
			secondStrokePaint = new Paint(strokePaint);
			thirdStrokePaint = new Paint(strokePaint);
			fillPaint = new Paint(strokePaint);
			fillPaint.setStyle(Paint.Style.FILL);
			textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTextAlign(Paint.Align.CENTER);
			if (SdkVersion.get() >= 16) {
				textPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
			} else {
				textPaint.setTypeface(Typeface.SANS_SERIF);
			}
			// The suffix and unit paints copy the main text paint and keep its center alignment,
			// then switch to a condensed face where available.
			suffixTextPaint = new TextPaint(textPaint);
			if (SdkVersion.get() >= 16) {
				suffixTextPaint.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));
			}
			unitTextPaint = new TextPaint(suffixTextPaint);
			textBounds = new Rect();
			arcBounds = new RectF();
			canvas = new Canvas();
			ringGap = DensityUtils.dpToPx(1);
			innerStrokeWidth = DensityUtils.dpToPx(2);
			textPath = new Path();
		}
		// Kept so a change in the thickest stroke can trigger a text refit below.
		float prevMaxStrokeWidth = maxStrokeWidth;
		float usedLineWidth = settings.usedLineWidth;
		float cacheLineWidth = settings.cacheLineWidth;
		float freeLineWidth = settings.freeLineWidth;
		// Config widths are fractions of 14% of the bitmap size, clamped to at least 1 px; size
		// 200 with width 0.5 gives 0.5 × 28 = 14 px.
		float lineWidthBase = newSize * 0.14f;
		usedLineWidth *= lineWidthBase;
		usedLineWidth = Math.max(1, usedLineWidth);
		strokePaint.setStrokeWidth(usedLineWidth);
		cacheLineWidth *= lineWidthBase;
		cacheLineWidth = Math.max(1, cacheLineWidth);
		secondStrokePaint.setStrokeWidth(cacheLineWidth);
		freeLineWidth *= lineWidthBase;
		freeLineWidth = Math.max(1, freeLineWidth);
		thirdStrokePaint.setStrokeWidth(freeLineWidth);
		maxStrokeWidth = Math.max(thirdStrokePaint.getStrokeWidth(),
				Math.max(strokePaint.getStrokeWidth(), secondStrokePaint.getStrokeWidth()));
		boolean maxStrokeWidthChanged = prevMaxStrokeWidth != maxStrokeWidth;
		// Colors are reapplied on every call because the config can change between renders.
		strokePaint.setColor(settings.usedLineColor);
		secondStrokePaint.setColor(settings.cacheLineColor);
		thirdStrokePaint.setColor(settings.freeLineColor);
		fillPaint.setColor(settings.innerBackgroundColor);
		textPaint.setColor(settings.innerTextColor);
		suffixTextPaint.setColor(settings.innerTextColor);
		unitTextPaint.setColor(settings.innerTextColor);
		// At least 1 px, because a bitmap needs positive dimensions.
		int surfaceSize = newSize > 0 ? newSize : 1;
		Bitmap surface = null;
		if (null != bitmapRef) {
			surface = bitmapRef.get();
			if (null != surface) {
				// A cached bitmap of the wrong width is recycled and dropped, so a new one of the
				// right size is created below.
				if (surface.getWidth() != surfaceSize) {
					surface.recycle();
					surface = null;
					bitmapRef.clear();
				}
			}
		}
		if (null == surface) {
			surface = Bitmap.createBitmap(surfaceSize, surfaceSize, Bitmap.Config.ARGB_8888);
			bitmapRef = new WeakReference<Bitmap>(surface);
		}
		float cx = newSize / 2.0f;
		// The stroke is centered on the path, so pulling the radius in by half the thickest stroke
		// keeps every ring inside the bitmap; size 200 with stroke 14 gives radius 93.
		float ringR = newSize / 2.0f - maxStrokeWidth / 2.0f;
		canvas.setBitmap(surface);
		// The reused bitmap may still hold the previous frame, so it is cleared to transparent
		// first.
		canvas.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		// Fully transparent colors are skipped; the same alpha test guards each arc and both
		// labels.
		if (0 < fillPaint.getAlpha()) {
			canvas.drawCircle(cx, cx, ringR, fillPaint);
		}
		// Drawing starts at 12 o'clock and runs clockwise. Free space comes first, then used from
		// where free ended; the cache is part of the used space and is drawn over the start of the
		// used arc.
		float startAngle = 270;
		if (0 < thirdStrokePaint.getAlpha() && 0 < freeRatio) {
			float freeAngle = 360 * freeRatio;
			drawArcRing(cx, ringR, startAngle, freeAngle, thirdStrokePaint);
			if (2 == displayMode) {
				float oldStrokeWidth = thirdStrokePaint.getStrokeWidth();
				thirdStrokePaint.setStrokeWidth(innerStrokeWidth);
				// The inner arc sits just inside the free arc: the outer radius minus half its
				// stroke, the gap and half the thin stroke. The width is restored afterwards
				// because the paint is reused on the next call.
				float innerRingR = ringR - oldStrokeWidth / 2.0f - ringGap - innerStrokeWidth / 2.0f;
				drawArcRing(cx, innerRingR, startAngle, freeAngle, thirdStrokePaint);
				thirdStrokePaint.setStrokeWidth(oldStrokeWidth);
			}
			// The used arc starts where the free arc ended; free 0.25 moves 270 to 360, which
			// wraps to 0.
			startAngle = (startAngle + freeAngle) % 360;
		}
		if (0 < strokePaint.getAlpha() && 0 < usedRatio) {
			float usedAngle = 360 * usedRatio;
			drawArcRing(cx, ringR, startAngle, usedAngle, strokePaint);
			if (0 == displayMode) {
				// Used and cache share the same start angle, so the inner arc must clear the wider
				// of their two strokes.
				float fullStrokeWidth = Math.max(strokePaint.getStrokeWidth(), secondStrokePaint.getStrokeWidth());
				float oldStrokeWidth = strokePaint.getStrokeWidth();
				strokePaint.setStrokeWidth(innerStrokeWidth);
				float innerRingR = ringR - fullStrokeWidth / 2.0f - ringGap - innerStrokeWidth / 2.0f;
				drawArcRing(cx, innerRingR, startAngle, usedAngle, strokePaint);
				strokePaint.setStrokeWidth(oldStrokeWidth);
			}
		}
		if (0 < secondStrokePaint.getAlpha() && 0 < cacheRatio) {
			float cacheAngle = 360 * cacheRatio;
			// Starts at the same angle as the used arc and covers its beginning.
			drawArcRing(cx, ringR, startAngle, cacheAngle, secondStrokePaint);
			if (1 == displayMode) {
				float fullStrokeWidth = Math.max(strokePaint.getStrokeWidth(), secondStrokePaint.getStrokeWidth());
				float oldStrokeWidth = secondStrokePaint.getStrokeWidth();
				secondStrokePaint.setStrokeWidth(innerStrokeWidth);
				float innerRingR = ringR - fullStrokeWidth / 2.0f - ringGap - innerStrokeWidth / 2.0f;
				drawArcRing(cx, innerRingR, startAngle, cacheAngle, secondStrokePaint);
				secondStrokePaint.setStrokeWidth(oldStrokeWidth);
			}
		}
		// Text size depends only on the size and the thickest stroke, so it is refitted only when
		// one of them changes or on the first render.
		if (sizeChanged || initNeeded || maxStrokeWidthChanged) {
			fitTextSize();
		}
		drawLabel(innerText, cx);
		if (0 != unitTextPaint.getAlpha() && !TextUtils.isEmpty(unitText)) {
			// Glyph height above the baseline less the descent; subtracting it, the ring widths
			// and both gaps from half the size gives a baseline radius that keeps the curved unit
			// text clear of the rings.
			float textPathR = -(unitTextPaint.ascent() + unitTextPaint.descent());
			textPathR = newSize / 2.0f - maxStrokeWidth - ringGap - innerStrokeWidth - ringGap - textPathR;
			textPath.reset();
			arcBounds.top = newSize / 2.0f - textPathR;
			arcBounds.left = newSize / 2.0f - textPathR;
			arcBounds.bottom = newSize / 2.0f + textPathR;
			arcBounds.right = newSize / 2.0f + textPathR;
			// Upper half circle from the 9 o'clock point clockwise over the top, so the unit reads
			// left to right across the top.
			textPath.addArc(arcBounds, 180, 180);
			canvas.drawTextOnPath(unitText, textPath, 0, 0, unitTextPaint);
		}
		// Detaches the bitmap so the reused canvas keeps no reference to it; any failure here is
		// ignored.
		if (SdkVersion.get() >= 14) {
			try {
				canvas.setBitmap(null);
			} catch (Throwable ex) {
			}
		}
		return surface;
	}

	/**
	 * Sizes the center text so the sample string fits the inner disc. It first scales the text so
	 * its width equals the disc diameter, then shrinks it in 0.5 px steps until the diagonal of
	 * its bounds is below that diameter, never going under 8 dp. The suffix and unit sizes follow
	 * as fixed fractions.
	 */
	private void fitTextSize() {
		// Radius of the space inside the thickest ring, less a 3 dp margin.
		int maxWidth = (int) (size / 2.0f - maxStrokeWidth - DensityUtils.dpToPx(3));
		float minTextSize = DensityUtils.dpToPx(8);
		// Measuring at a large size gives a precise width to scale from, since text width grows in
		// proportion to size.
		textPaint.setTextSize(512);
		textPaint.getTextBounds(BEST_FIT_TEXT, 0, BEST_FIT_TEXT.length(), textBounds);
		textPaint.setTextSize(textPaint.getTextSize() * (maxWidth + maxWidth) / textBounds.width());
		while (true) {
			textPaint.getTextBounds(BEST_FIT_TEXT, 0, BEST_FIT_TEXT.length(), textBounds);
			float w = textBounds.width();
			float h = textBounds.height();
			// Compares the squared diagonal with the squared diameter (2 × maxWidth) to avoid a
			// square root; maxWidth 80 allows w² + h² below 25600.
			if (w * w + h * h >= maxWidth * 4 * maxWidth) {
				float nextSize = textPaint.getTextSize() - 0.5f;
				// Stops at 8 dp even if the text still overflows.
				if (nextSize >= minTextSize) {
					textPaint.setTextSize(nextSize);
				} else {
					break;
				}
			} else {
				break;
			}
		}
		suffixTextPaint.setTextSize(textPaint.getTextSize() * 0.65f);
		unitTextPaint.setTextSize(textPaint.getTextSize() * 0.5f);
	}

	/**
	 * The arc is centred at (cx, cx).
	 */
	private void drawArcRing(float cx, float radius, float startAngle, float sweep, Paint paint) {
		// The bounds are the square around a circle of the given radius; the arc is drawn without
		// lines to the center, so only the stroke shows.
		arcBounds.top = cx - radius;
		arcBounds.left = cx - radius;
		arcBounds.bottom = cx + radius;
		arcBounds.right = cx + radius;
		canvas.drawArc(arcBounds, startAngle, sweep, false, paint);
	}

	/**
	 * Splits the label after its last digit, then draws the number part centered and the rest
	 * smaller below it; "45.2GB" gives "45.2" and "GB", and text with no digit is drawn whole.
	 */
	private void drawLabel(String text, float cx) {
		if (0 == textPaint.getAlpha() || TextUtils.isEmpty(text)) {
			return;
		}
		int digitIndex;
		int len = text.length();
		for (digitIndex = len - 1; digitIndex >= 0; digitIndex--) {
			if (Character.isDigit(text.charAt(digitIndex))) {
				break;
			}
		}
		String mainText;
		String suffixText;
		if (digitIndex < 0) {
			mainText = text;
			suffixText = "";
		} else {
			mainText = text.substring(0, digitIndex + 1);
			suffixText = text.substring(digitIndex + 1);
		}
		// Adding half of minus (ascent + descent) to the center centers the main glyphs vertically
		// on the bitmap.
		float textBaseY = -(textPaint.ascent() + textPaint.descent());
		canvas.drawText(mainText, cx, textBaseY / 2.0f + cx, textPaint);
		float suffixBaseY = -(suffixTextPaint.ascent() + suffixTextPaint.descent());
		// The suffix baseline is one suffix height (ascent less descent) plus 5 dp below the main
		// baseline; an empty suffix draws nothing.
		canvas.drawText(suffixText, cx, suffixBaseY + (textBaseY / 2.0f + cx) + DensityUtils.dpToPx(5), suffixTextPaint);
	}

	/**
	 * The text size is fitted to this sample, not to the label that is actually drawn.
	 */
	private static final String BEST_FIT_TEXT = "1888.8";
}
