/*
 * Connects AsyncJob callbacks to a TaskFragment held only through a weak reference, so the job
 * does not keep the fragment alive. Each callback first looks up the owner and does nothing if it
 * has been collected. The start, progress and result callbacks are also skipped when
 * BaseAppActivity.isActivityGone reports the owner's activity gone. doInBackground returns null if
 * the owner was collected.
 */
package unnamed;

import java.lang.ref.WeakReference;

final class TaskRunner<Params, Progress, Result> extends
		AsyncJob<Params, Progress, Result> {
	private WeakReference<TaskFragment<Params, Progress, Result>> ownerRef;
	private final long taskId;

	public TaskRunner(TaskFragment<Params, Progress, Result> owner) {
		ownerRef = new WeakReference<TaskFragment<Params, Progress, Result>>(
				owner);
		synchronized (TaskFragment.class) {
			// Incremented under the TaskFragment class lock, so runners built on different threads
			// get distinct ids.
			taskId = TaskFragment.nextTaskId++;
		}
	}

	private TaskFragment<Params, Progress, Result> owner() {
		return (null == ownerRef) ? null : ownerRef.get();
	}

	@Override
	protected final void onPreExecute() {
		TaskFragment<Params, Progress, Result> owner = owner();
		if (null == owner) {
			return;
		}
		if (!BaseAppActivity.isActivityGone(owner.getActivity())) {
			owner.onTaskStarted();
		}
	}

	@Override
	protected final void onProgressUpdate(Progress... values) {
		TaskFragment<Params, Progress, Result> owner = owner();
		if (null == owner) {
			return;
		}
		if (!BaseAppActivity.isActivityGone(owner.getActivity())) {
			TaskFragment.onTaskProgress();
		}
	}

	@Override
	protected final Result doInBackground(Params... params) {
		TaskFragment<Params, Progress, Result> owner = owner();
		return (null == owner) ? null : owner.runInBackground();
	}

	@Override
	protected final void onPostExecute(Result result) {
		TaskFragment<Params, Progress, Result> owner = owner();
		if (null == owner) {
			return;
		}
		if (!BaseAppActivity.isActivityGone(owner.getActivity())) {
			owner.onTaskResult(result);
		}
	}

	@Override
	protected final void onCancelled() {
		if (null == owner()) {
			return;
		}
		// The progress and cancel hooks are static and take no arguments, so they carry no task,
		// fragment or values.
		TaskFragment.onTaskCancelled();
	}
}
