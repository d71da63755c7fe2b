package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * AsyncTask's API (execute, publishProgress, cancel and the hooks) whose background work is the
 * public FutureTask {@code job}, so callers can ask {@code job.isDone()}. Work runs on
 * AsyncTask's default (serial) executor; results and progress come back on the main thread.
 */
public abstract class AsyncJob<Params, Progress, Result> {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final AtomicBoolean cancelled = new AtomicBoolean();
	private final AtomicBoolean invoked = new AtomicBoolean();
	private volatile boolean started;
	private Params[] params;

	public final FutureTask<Result> job;

	public AsyncJob() {
		job = new FutureTask<Result>(new Callable<Result>() {
			@Override
			public Result call() {
				// This flag is set before the work starts, so done() will not post a second result
				// if cancel arrives while the work runs.
				invoked.set(true);
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
				// params is assigned before the job is handed to the executor, which makes it
				// visible on this thread.
				Result result = doInBackground(params);
				postResult(result);
				return result;
			}
		}) {
			@Override
			protected void done() {
				// A job cancelled before it ran still reports its end.
				if (!invoked.get()) {
					postResult(null);
				}
			}
		};
	}

	@SafeVarargs
	public final AsyncJob<Params, Progress, Result> execute(Params... params) {
		if (started) {
			throw new IllegalStateException("Cannot execute task: the task has already been executed");
		}
		started = true;
		// onPreExecute runs on the caller's thread before any work is queued.
		onPreExecute();
		this.params = params;
		AsyncTask.execute(job);
		return this;
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		// The flag is set before cancelling, so a result already posted is delivered as
		// onCancelled even when job.cancel returns false.
		cancelled.set(true);
		return job.cancel(mayInterruptIfRunning);
	}

	public final boolean isCancelled() {
		return cancelled.get();
	}

	@SafeVarargs
	protected final void publishProgress(final Progress... values) {
		// The check happens only when posting; an update posted earlier still runs after cancel.
		if (!isCancelled()) {
			handler.post(new Runnable() {
				@Override
				public void run() {
					onProgressUpdate(values);
				}
			});
		}
	}

	private void postResult(final Result result) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (isCancelled()) {
					onCancelled();
				} else {
					onPostExecute(result);
				}
			}
		});
	}

	protected abstract Result doInBackground(Params... params);

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled() {
	}
}
