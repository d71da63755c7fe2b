package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads app icons in the background into ImageViews, keeps them in a memory cache and shows a
 * placeholder while loading. While paused (page hidden) or while the list flings, loads are put
 * off; once loading is allowed again their lists are redrawn, which loads the icons.
 */
public class ImageLoader {
	/** Task currently loading into each view (main thread only). */
	private static final Map<ImageView, ImageLoadTask> tasks = new WeakHashMap<ImageView, ImageLoadTask>();

	public final LruBitmapCache cache;
	public Bitmap placeholderBitmap;
	/**
	 * These are volatile because isHeld is also read from doInBackground, off the main thread.
	 */
	private volatile boolean paused, flinging;
	/** Loads put off while held (main thread only). */
	private final ArrayList<ImageLoadTask> deferred = new ArrayList<ImageLoadTask>();

	public ImageLoader(LruBitmapCache cache) {
		this.cache = cache;
	}

	/**
	 * Decodes the placeholder shown while an icon loads.
	 */
	public final void init(Context context, int placeholderResId) {
		placeholderBitmap = BitmapFactory.decodeResource(context.getResources(), placeholderResId);
	}

	/**
	 * Each change retries the deferred loads. Nothing happens while the other flag still holds.
	 */
	public final void setPaused(boolean paused) {
		this.paused = paused;
		resumeDeferred();
	}

	public final void setFlinging(boolean flinging) {
		this.flinging = flinging;
		resumeDeferred();
	}

	final boolean isHeld() {
		return paused || flinging;
	}

	final void defer(ImageLoadTask task) {
		deferred.add(task);
		// Loading may have been allowed again while the task ran.
		resumeDeferred();
	}

	/**
	 * Redraws the lists whose rows put off a load, so each row binds again and loads its icon.
	 */
	private void resumeDeferred() {
		// Deferred tasks wait until paused and flinging are both false.
		if (isHeld() || deferred.isEmpty()) {
			return;
		}
		final ArrayList<AbsListView> lists = new ArrayList<AbsListView>();
		for (ImageLoadTask task : deferred) {
			ViewParent parent = task.view.getParent();
			// Walks up to the nearest AbsListView. A detached view, or one that is in no list, is
			// dropped without a reload.
			while (parent != null && !(parent instanceof AbsListView)) {
				parent = parent.getParent();
			}
			// Each list is invalidated once, even when several of its rows were deferred.
			if (parent != null && !lists.contains(parent)) {
				lists.add((AbsListView) parent);
			}
		}
		// The list is cleared before the redraw, so loads that are deferred again start a fresh
		// list.
		deferred.clear();
		for (AbsListView list : lists) {
			list.invalidateViews();
		}
	}

	public static ImageLoadTask getTaskFor(ImageView view) {
		return tasks.get(view);
	}

	static void setTaskFor(ImageView view, ImageLoadTask task) {
		tasks.put(view, task);
	}

	static void clearTaskFor(ImageView view, ImageLoadTask task) {
		// The mapping is removed only if it still points to this task, so an old task cannot
		// unregister a newer one.
		if (tasks.get(view) == task) {
			tasks.remove(view);
		}
	}
}
