package afzkl.development.colorpickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for afzkl colorpickerview's ColorPanelView: a framed swatch that shows one colour,
 * with a checkerboard behind it so that translucent colours can be told apart.
 */
public class ColorPanelView extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();
	private final float density;
	private int color = 0xff000000;

	public ColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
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
		drawChecker(canvas, rect, 5 * density, paint);
		paint.setColor(color);
		canvas.drawRect(rect, paint);
	}

	/** Fills the rectangle with white and light-grey squares of the given side. */
	static void drawChecker(Canvas canvas, RectF r, float cell, Paint paint) {
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		canvas.save();
		canvas.clipRect(r);
		paint.setColor(0xffffffff);
		canvas.drawRect(r, paint);
		paint.setColor(0xffcbcbcb);
		int row = 0;
		for (float y = r.top; y < r.bottom; y += cell, row++) {
			for (float x = r.left + (row % 2) * cell; x < r.right; x += 2 * cell) {
				canvas.drawRect(x, y, x + cell, y + cell, paint);
			}
		}
		canvas.restore();
	}
}
