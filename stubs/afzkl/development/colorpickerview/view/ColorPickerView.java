/*
 * Lays out a saturation/value square, a hue bar and an optional alpha bar, turns touches into hue,
 * saturation, value and alpha, and reports each change made by touch to the listener. As in the
 * library, setColor does not call the listener.
 */
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.AlphaPatternDrawable;

/**
 * Stand-in for afzkl colorpickerview's ColorPickerView: an HSV colour picker worked by touch.
 * A saturation/value square, a hue bar at its right and (if made visible) an alpha bar below;
 * every change by touch is reported to the OnColorChangedListener.
 */
public class ColorPickerView extends View {
	/** Told the new colour (ARGB) after each change made by touch. */
	public interface OnColorChangedListener {
		void onColorChanged(int newColor);
	}

	private static final int TARGET_NONE = 0;
	private static final int TARGET_SAT_VAL = 1;
	private static final int TARGET_HUE = 2;
	private static final int TARGET_ALPHA = 3;

	private final float density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF satValRect = new RectF();
	private final RectF hueRect = new RectF();
	private final RectF alphaRect = new RectF();
	private final RectF tmp = new RectF();
	private final AlphaPatternDrawable alphaPattern;

	private float hue = 360f;
	private float sat;
	private float val;
	private int alpha = 0xff;
	private boolean alphaSliderVisible;
	private int touchTarget = TARGET_NONE;
	private OnColorChangedListener listener;

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		alphaPattern = new AlphaPatternDrawable(Math.round(5 * density));
		setFocusable(true);
	}

	public void setOnColorChangedListener(OnColorChangedListener listener) {
		this.listener = listener;
	}

	/** Shows the colour (alpha included); the listener is not called. */
	public void setColor(int color) {
		// The library also has setColor(int, boolean), whose second argument asks for the listener
		// to be called; this stub has only the silent form.
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		hue = hsv[0];
		sat = hsv[1];
		val = hsv[2];
		alpha = Color.alpha(color);
		invalidate();
	}

	public int getColor() {
		return Color.HSVToColor(alpha, new float[] { hue, sat, val });
	}

	public void setAlphaSliderVisible(boolean visible) {
		if (alphaSliderVisible != visible) {
			alphaSliderVisible = visible;
			requestLayout();
			invalidate();
		}
	}

	private float hueBarWidth() {
		return 30 * density;
	}

	private float spacing() {
		return 10 * density;
	}

	private float alphaBarHeight() {
		return 20 * density;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
				? Math.round(250 * density) : MeasureSpec.getSize(widthMeasureSpec);
		int content = width - getPaddingLeft() - getPaddingRight();
		// The saturation/value area is square when the space allows it.
		float wanted = content - hueBarWidth() - spacing()
				+ (alphaSliderVisible ? spacing() + alphaBarHeight() : 0)
				+ getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(width, resolveSize(Math.max(0, Math.round(wanted)), heightMeasureSpec));
	}

	private void computeRects() {
		float left = getPaddingLeft() + density;
		float top = getPaddingTop() + density;
		float right = getWidth() - getPaddingRight() - density;
		float bottom = getHeight() - getPaddingBottom() - density;
		float panelBottom = alphaSliderVisible ? bottom - alphaBarHeight() - spacing() : bottom;
		satValRect.set(left, top, right - hueBarWidth() - spacing(), panelBottom);
		hueRect.set(right - hueBarWidth(), top, right, panelBottom);
		alphaRect.set(left, bottom - alphaBarHeight(), right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		computeRects();
		if (satValRect.width() <= 0 || satValRect.height() <= 0) {
			return;
		}
		float border = density;
		int pure = Color.HSVToColor(new float[] { hue, 1f, 1f });

		// saturation/value square: white to the pure hue across, darkened to black downwards
		drawBorder(canvas, satValRect, border);
		Shader valShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.left,
				satValRect.bottom, 0xffffffff, 0xff000000, Shader.TileMode.CLAMP);
		Shader satShader = new LinearGradient(satValRect.left, satValRect.top, satValRect.right,
				satValRect.top, 0xffffffff, pure, Shader.TileMode.CLAMP);
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(new ComposeShader(valShader, satShader, PorterDuff.Mode.MULTIPLY));
		canvas.drawRect(satValRect, paint);
		paint.setShader(null);
		float px = satValRect.left + sat * satValRect.width();
		float py = satValRect.top + (1f - val) * satValRect.height();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2 * density);
		paint.setColor(0xff000000);
		canvas.drawCircle(px, py, 7 * density, paint);
		paint.setColor(0xffdddddd);
		canvas.drawCircle(px, py, 5 * density, paint);

		// hue bar: 360 at the top down to 0 at the bottom
		drawBorder(canvas, hueRect, border);
		int[] hues = new int[7];
		for (int i = 0; i < hues.length; i++) {
			hues[i] = Color.HSVToColor(new float[] { 360f - i * 60f, 1f, 1f });
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setShader(new LinearGradient(hueRect.left, hueRect.top, hueRect.left, hueRect.bottom,
				hues, null, Shader.TileMode.CLAMP));
		canvas.drawRect(hueRect, paint);
		paint.setShader(null);
		drawMarker(canvas, hueRect.left, hueRect.top + (360f - hue) * hueRect.height() / 360f,
				hueRect.right, true);

		// alpha bar: opaque at the left, transparent at the right, over a checkerboard
		if (alphaSliderVisible) {
			drawBorder(canvas, alphaRect, border);
			alphaPattern.setBounds(Math.round(alphaRect.left), Math.round(alphaRect.top),
					Math.round(alphaRect.right), Math.round(alphaRect.bottom));
			alphaPattern.draw(canvas);
			int rgb = Color.HSVToColor(new float[] { hue, sat, val });
			paint.setShader(new LinearGradient(alphaRect.left, alphaRect.top, alphaRect.right,
					alphaRect.top, rgb | 0xff000000, rgb & 0x00ffffff, Shader.TileMode.CLAMP));
			canvas.drawRect(alphaRect, paint);
			paint.setShader(null);
			drawMarker(canvas, alphaRect.left + (0xff - alpha) * alphaRect.width() / 0xff,
					alphaRect.top, alphaRect.bottom, false);
		}
	}

	private void drawBorder(Canvas canvas, RectF r, float border) {
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		// The border colour is fixed here, while the library's picker lets callers change it with
		// setBorderColor.
		paint.setColor(0xff6e6e6e);
		tmp.set(r.left - border, r.top - border, r.right + border, r.bottom + border);
		canvas.drawRect(tmp, paint);
	}

	/** A white tracker line: from (x, y) to (end, y) if horizontal, else from (x, y) to (x, end). */
	private void drawMarker(Canvas canvas, float x, float y, float end, boolean horizontal) {
		float half = 2 * density;
		paint.setStyle(Paint.Style.FILL);
		// The tracker colour is fixed white here, while the library's picker lets callers change
		// it with setSliderTrackerColor.
		paint.setColor(0xffffffff);
		if (horizontal) {
			tmp.set(x - density, y - half, end + density, y + half);
		} else {
			tmp.set(x - half, y - density, x + half, end + density);
		}
		canvas.drawRect(tmp, paint);
	}

	/**
	 * Only touch moves the trackers here. The library's picker also moves them with trackball
	 * events, which this stub leaves to View's default handling.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			computeRects();
			float slop = 8 * density;
			if (contains(satValRect, x, y, slop)) {
				touchTarget = TARGET_SAT_VAL;
			} else if (contains(hueRect, x, y, slop)) {
				touchTarget = TARGET_HUE;
			} else if (alphaSliderVisible && contains(alphaRect, x, y, slop)) {
				touchTarget = TARGET_ALPHA;
			} else {
				touchTarget = TARGET_NONE;
				return false;
			}
			getParent().requestDisallowInterceptTouchEvent(true);
			moveTo(x, y);
			return true;
		case MotionEvent.ACTION_MOVE:
			moveTo(x, y);
			return true;
		case MotionEvent.ACTION_UP:
			moveTo(x, y);
			touchTarget = TARGET_NONE;
			return true;
		case MotionEvent.ACTION_CANCEL:
			touchTarget = TARGET_NONE;
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	private static boolean contains(RectF r, float x, float y, float slop) {
		return x >= r.left - slop && x <= r.right + slop && y >= r.top - slop && y <= r.bottom + slop;
	}

	private static float fraction(float v, float start, float length) {
		return length <= 0 ? 0f : Math.max(0f, Math.min(1f, (v - start) / length));
	}

	private void moveTo(float x, float y) {
		switch (touchTarget) {
		case TARGET_SAT_VAL:
			sat = fraction(x, satValRect.left, satValRect.width());
			val = 1f - fraction(y, satValRect.top, satValRect.height());
			break;
		case TARGET_HUE:
			hue = 360f - 360f * fraction(y, hueRect.top, hueRect.height());
			break;
		case TARGET_ALPHA:
			alpha = Math.round(0xff * (1f - fraction(x, alphaRect.left, alphaRect.width())));
			break;
		default:
			return;
		}
		invalidate();
		if (listener != null) {
			listener.onColorChanged(getColor());
		}
	}
}
