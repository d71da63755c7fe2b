/*
 * Draws a grey-framed swatch of one colour over a checkerboard; unlike the library's panel, this
 * one has no getColor and no setBorderColor.
 */
package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AlphaPatternDrawable;

/**
 * Stand-in for afzkl colorpickerview's ColorPanelView: a framed swatch that shows one colour,
 * with a checkerboard behind it so that translucent colours can be told apart.
 */
public class ColorPanelView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float density;
	private final AlphaPatternDrawable alphaPattern;
	private int color = 0xff000000;

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		alphaPattern = new AlphaPatternDrawable(Math.round(5 * density));
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float border = density;
		rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
		if (rect.width() <= 2 * border || rect.height() <= 2 * border) {
			return;
		}
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xff6e6e6e);
		canvas.drawRect(rect, paint);
		rect.inset(border, border);
		alphaPattern.setBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right),
				Math.round(rect.bottom));
		alphaPattern.draw(canvas);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}
}
