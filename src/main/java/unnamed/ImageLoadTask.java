package unnamed;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Loads the icon of one package in the background, puts it in the loader's cache and sets it on
 * the ImageView unless the view has been given to another task meanwhile. While the loader is
 * held (paused or flinging) the load is put off and the loader has the row bound again later.
 */
public final class ImageLoadTask extends AsyncJob<String, Void, Drawable> {
	final ImageLoader loader;
	final ImageView view;
	final PackageManager pm;
	/** Package name being loaded. */
	volatile String loadingKey;
	/**
	 * Written on the worker thread and read in onPostExecute on the main thread; volatile makes
	 * the write visible there.
	 */
	private volatile boolean putOff;

	public ImageLoadTask(ImageLoader loader, ImageView view, PackageManager pm) {
		this.loader = loader;
		this.view = view;
		this.pm = pm;
	}

	@Override
	protected final void onPreExecute() {
		// This runs on the main thread before the background work, so a newer task for the same
		// recycled view replaces this one in the map.
		ImageLoader.setTaskFor(view, this);
	}

	@Override
	protected final Drawable doInBackground(String... params) {
		final String pkg = params[0];
		loadingKey = pkg;
		if (isCancelled()) {
			return null;
		}
		// A held loader skips the PackageManager call. onPostExecute then defers the task and sets
		// no image.
		if (loader.isHeld()) {
			putOff = true;
			return null;
		}
		Drawable icon;
		try {
			icon = pm.getApplicationIcon(pkg);
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package still gets the generic activity icon, and that icon is cached
			// under its name as well.
			icon = pm.getDefaultActivityIcon();
		}
		if (icon != null) {
			loader.cache.put(pkg, icon);
		}
		return icon;
	}

	@Override
	protected final void onPostExecute(Drawable result) {
		// The view now belongs to a newer task, so this result must not overwrite that row.
		if (ImageLoader.getTaskFor(view) != this || isCancelled()) {
			return;
		}
		if (putOff) {
			loader.defer(this);
			return;
		}
		ImageLoader.clearTaskFor(view, this);
		if (result != null) {
			view.setImageDrawable(result);
		}
	}

	@Override
	protected final void onCancelled() {
		ImageLoader.clearTaskFor(view, this);
	}
}
