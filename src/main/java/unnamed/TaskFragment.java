/*
 * Retained fragment that owns one TaskRunner. onCreate builds the Handler and the runner and then
 * calls initTask. execute starts the runner, and onDestroy cancels it with interruption. Because
 * the instance is retained, a running task survives activity recreation.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;

public abstract class TaskFragment<Params, Progress, Result> extends
		BaseFragment {
	private TaskRunner<Params, Progress, Result> taskRunner;
	private Handler handler;
	/**
	 * Shared counter for TaskRunner ids, incremented under the TaskFragment class lock.
	 */
	static long nextTaskId = 1;

	public abstract void initTask();

	public abstract Result runInBackground();

	public void onTaskStarted() {
	}

	protected static void onTaskProgress() {
	}

	public void onTaskResult(Result result) {
	}

	protected static void onTaskCancelled() {
	}

	/**
	 * Must come after onCreate, since taskRunner is null until then.
	 */
	public final void execute(Params... params) {
		taskRunner.execute(params);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRetainInstance(true);

		handler = new Handler();
		taskRunner = new TaskRunner<Params, Progress, Result>(this);
		initTask();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		taskRunner.cancel(true);
	}
}
