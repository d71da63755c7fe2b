package unnamed;

/**
 * Posts back to the owner's pending work when run.
 */
final class RunnableCallback implements Runnable {
	final ListHost owner;

	RunnableCallback(ListHost owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.runPending();
	}
}
