/*
 * Caches the last delivered result of an AsyncTaskLoader, so a restarted loader hands that result
 * back instead of reloading. It reloads only when content has changed or nothing is cached. A
 * synchronized inBackground flag is set around the background load. While it is set,
 * onStartLoading will not force a second load.
 */
package unnamed;

import android.support.v4.content.AsyncTaskLoader;

import android.content.Context;
import android.os.Bundle;

public abstract class BaseDataLoader<D> extends AsyncTaskLoader<D> {
	protected boolean inBackground;
	protected D result = null;
	protected Bundle args;

	public BaseDataLoader(Context context, Bundle args) {
		super(context);
		this.args = args;
	}

	@Override
	public final void deliverResult(D data) {
		// A result that arrives after reset is dropped. While the loader is stopped, the result is
		// cached but not delivered.
		if (!isReset()) {
			result = data;
			if (isStarted()) {
				super.deliverResult(data);
			}
		}
	}

	@Override
	protected final void onStartLoading() {
		if (null != result) {
			deliverResult(result);
		}

		synchronized (this) {
			if (inBackground) {
				return;
			}
		}

		boolean takeContentChanged = takeContentChanged();
		if (takeContentChanged || null == result) {
			onForceLoad();
		}
	}

	@Override
	public void onReset() {
		super.onReset();
		if (null != result) {
			result = null;
		}
	}

	@Override
	protected final void onForceLoad() {
		if (null != result) {
			result = null;
		}
		super.onForceLoad();
	}

	@Override
	protected final D onLoadInBackground() {
		synchronized (this) {
			inBackground = true;
		}
		D loaderResult = super.onLoadInBackground();
		synchronized (this) {
			inBackground = false;
		}
		return loaderResult;
	}
}
