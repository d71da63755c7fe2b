package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Stand-in for the ShowcaseView tutorial library: a full-window overlay added on the activity's
 * decor view that darkens the window, leaves a ring-marked circle clear around its target and
 * shows a title and a text. A tap anywhere dismisses it: the overlay removes itself, its key is
 * recorded as seen, and the ShowcaseListener is told. With options.style 1 (the one-shot style)
 * a key already seen is not shown again: create returns null. options.delay 1 makes
 * ViewPositioner take the target's position relative to its parent.
 */
public class ShowcaseView extends View {
	private static final String PREFS = "showcase_internal";
	private static final int STYLE_ONE_SHOT = 1;

	/** The options it was created with. */
	public final ShowcaseOptions options;
	/** Centre of the circle (window coordinates); negative until a target is placed. */
	public float showcaseX = -1f;
	public float showcaseY = -1f;
	public float showcaseRadius;

	private final DisplayMetrics metrics;
	private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private CharSequence title;
	private CharSequence text;
	private ShowcaseListener listener;

	ShowcaseView(Context context, ShowcaseOptions options) {
		super(context);
		this.options = options;
		metrics = context.getResources().getDisplayMetrics();
		overlayPaint.setColor(0xc0000000);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setColor(0xffffffff);
		titlePaint.setColor(0xffffffff);
		titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setColor(0xffe0e0e0);
		prepare();
		setClickable(true);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/** Circles target (placed by gravity, e.g. Gravity.CENTER) once it is laid out; null if its key was already seen. */
	public static ShowcaseView create(View target, Activity activity, int titleId, int textId,
			ShowcaseOptions options, int gravity) {
		ShowcaseView showcase = insert(activity, titleId, textId, options);
		if (showcase != null) {
			showcase.setShowcaseTarget(target, gravity);
		}
		return showcase;
	}

	/** Circles the activity's view viewId; null if there is no such view or its key was already seen. */
	public static ShowcaseView create(int viewId, Activity activity, int titleId, int textId,
			ShowcaseOptions options) {
		View target = activity.findViewById(viewId);
		if (target == null) {
			return null;
		}
		return create(target, activity, titleId, textId, options, Gravity.CENTER);
	}

	/** Circles the action item menuItemId inside the view rootId (a toolbar); null if its key was already seen. */
	public static ShowcaseView create(int rootId, int menuItemId, Activity activity, int titleId,
			int textId, ShowcaseOptions options) {
		ShowcaseView showcase = insert(activity, titleId, textId, options);
		if (showcase != null) {
			showcase.post(new MenuItemTargeter(showcase, activity, rootId, menuItemId));
		}
		return showcase;
	}

	private static ShowcaseView insert(Activity activity, int titleId, int textId, ShowcaseOptions options) {
		if (options.style == STYLE_ONE_SHOT && hasShot(activity, options.key)) {
			return null;
		}
		ShowcaseView showcase = new ShowcaseView(activity, options);
		showcase.title = activity.getText(titleId);
		showcase.text = activity.getText(textId);
		((ViewGroup) activity.getWindow().getDecorView()).addView(showcase,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		return showcase;
	}

	private static boolean hasShot(Context context, String key) {
		return !TextUtils.isEmpty(key)
				&& context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("hasShot_" + key, false);
	}

	public void setOnShowcaseEventListener(ShowcaseListener listener) {
		this.listener = listener;
	}

	/** Moves the circle onto view (placed by gravity) on a later pass, when it has been laid out. */
	public void setShowcaseTarget(View view, int gravity) {
		post(new ViewPositioner(this, view, gravity));
	}

	/** Sets the circle radius and text sizes from the display density. */
	public void prepare() {
		showcaseRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, metrics);
		ringPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, metrics));
		titlePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, metrics));
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, metrics));
	}

	/** Records the key as seen, takes the overlay off the window and tells the listener. */
	void dismiss() {
		if (!TextUtils.isEmpty(options.key)) {
			getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
					.putBoolean("hasShot_" + options.key, true).commit();
		}
		ViewParent parent = getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(this);
		}
		if (listener != null) {
			listener.onShowcaseEvent(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		boolean placed = showcaseX >= 0 && showcaseY >= 0;
		path.reset();
		path.setFillType(Path.FillType.EVEN_ODD);
		path.addRect(0, 0, width, height, Path.Direction.CW);
		if (placed) {
			path.addCircle(showcaseX, showcaseY, showcaseRadius, Path.Direction.CW);
		}
		canvas.drawPath(path, overlayPaint);
		if (placed) {
			canvas.drawCircle(showcaseX, showcaseY, showcaseRadius, ringPaint);
		}

		float margin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, metrics);
		int textWidth = (int) (width - 2 * margin);
		if (textWidth <= 0) {
			return;
		}
		StaticLayout titleLayout = new StaticLayout(title == null ? "" : title, titlePaint, textWidth,
				Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		StaticLayout textLayout = new StaticLayout(text == null ? "" : text, textPaint, textWidth,
				Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
		float blockHeight = titleLayout.getHeight() + margin / 2 + textLayout.getHeight();
		float top;
		if (!placed) {
			top = (height - blockHeight) / 2;
		} else if (showcaseY < height / 2f) {
			top = showcaseY + showcaseRadius + margin;
		} else {
			top = showcaseY - showcaseRadius - margin - blockHeight;
		}
		canvas.save();
		canvas.translate(margin, Math.max(margin, top));
		titleLayout.draw(canvas);
		canvas.translate(0, titleLayout.getHeight() + margin / 2);
		textLayout.draw(canvas);
		canvas.restore();
	}
}
